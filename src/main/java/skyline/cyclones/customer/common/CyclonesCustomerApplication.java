package skyline.cyclones.customer.common;

import com.jczh.framework.BaseApplaction;

/**
 * The application: it makes the one Session and the one User and hands them out.
 */
public class CyclonesCustomerApplication extends BaseApplaction {

    private static CyclonesCustomerApplication instance;

    /**
     * One slot: the last screen that registers is the one refreshed after an order is placed.
     */
    public static RefreshOrderList refreshOrderList;

    private Session session;
    private User user;

    public interface RefreshOrderList {
        void refresh();
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static CyclonesCustomerApplication getInstance() {
        return instance;
    }

    public synchronized Session getSession() {
        if (session == null) {
            session = new Session(this);
        }
        return session;
    }

    public synchronized User getAppUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public void setRefreshOrderList(RefreshOrderList refreshOrderList) {
        CyclonesCustomerApplication.refreshOrderList = refreshOrderList;
    }
}
