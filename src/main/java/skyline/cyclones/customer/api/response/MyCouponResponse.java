/*
 * Holds nine values and implements Android's Parcelable, so an instance can be flattened into a
 * Parcel and rebuilt later. writeToParcel writes the fields one by one. The protected Parcel
 * constructor reads them back in the same order, and CREATOR gives the platform access to that
 * constructor.
 */
package skyline.cyclones.customer.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCouponResponse implements Data, Parcelable{

    private int Id;
    private String Name;
    private double MinPrice;
    private String Sequence;
    private String Start;
    private String Deadline;
    private double Amount;
    private int Used;
    private String Date;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(double MinPrice) {
        this.MinPrice = MinPrice;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String Sequence) {
        this.Sequence = Sequence;
    }

    public String getStart() {
        return Start;
    }

    public void setStart(String Start) {
        this.Start = Start;
    }

    public String getDeadline() {
        return Deadline;
    }

    public void setDeadline(String Deadline) {
        this.Deadline = Deadline;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public int getUsed() {
        return Used;
    }

    public void setUsed(int Used) {
        this.Used = Used;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    /**
     * Returns 0 because no field is a file descriptor, and that is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeDouble(this.MinPrice);
        dest.writeString(this.Sequence);
        dest.writeString(this.Start);
        dest.writeString(this.Deadline);
        dest.writeDouble(this.Amount);
        dest.writeInt(this.Used);
        dest.writeString(this.Date);
    }

    /**
     * Leaves every field at its default. Because the Parcel constructor exists, Java adds no
     * implicit no-argument constructor, so this one has to be declared.
     */
    public MyCouponResponse() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. Code outside the package and
     * its subclasses reaches it only through CREATOR.
     */
    protected MyCouponResponse(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.MinPrice = in.readDouble();
        this.Sequence = in.readString();
        this.Start = in.readString();
        this.Deadline = in.readString();
        this.Amount = in.readDouble();
        this.Used = in.readInt();
        this.Date = in.readString();
    }

    /**
     * The platform looks up this public static field named CREATOR to rebuild instances, so
     * renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<MyCouponResponse> CREATOR = new Creator<MyCouponResponse>() {
        @Override
        public MyCouponResponse createFromParcel(Parcel source) {
            return new MyCouponResponse(source);
        }

        @Override
        public MyCouponResponse[] newArray(int size) {
            return new MyCouponResponse[size];
        }
    };
}
