/*
 * Feeds a RecyclerView with gallery entries, each shown as one image card with a title. The
 * adapter keeps its own copy of the entries, and clear, addAll and removeData change that copy and
 * then send the matching RecyclerView change notice. Binding sizes the image from the first
 * photo's small-image height and loads that photo through Glide. Tapping a card puts the entry's
 * photo list in the shared Constants.Photos field and opens ImagePagerActivity at index 0, so the
 * pager gets its data from that field rather than from the intent.
 */
package skyline.cyclones.customer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jczh.framework.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.ImagePagerActivity;
import skyline.cyclones.customer.api.response.PhotoLibResponse;
import skyline.cyclones.customer.common.Constants;

/**
 * 功 能: 图库适配器
 **/
public class PicRyclerAdapter extends RecyclerView.Adapter<PicRyclerAdapter.MyViewHolder> {

    //创建一个集合 用来接收传过来的数据并判断数据存进去
    private ArrayList<PhotoLibResponse> mDataList = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<Integer> mHeights;

    public PicRyclerAdapter(Activity context, ArrayList<PhotoLibResponse> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list show up only through addAll or clear.
        this.mDataList.addAll(list);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.boutique_gallery_item, parent, false));
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // 条目高度取自第一张小图的高度
        ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
        // Each entry needs at least one photo; the card height is set from that photo's small
        // version before Glide loads anything.
        lp.height = mDataList.get(position).getPhotos().get(0).getSmall().getHeight();
        holder.imageView.setLayoutParams(lp);
        holder.textView.setText(mDataList.get(position).getName() + "");
        // DiskCacheStrategy.ALL keeps both the downloaded file and the center-cropped result on
        // disk.
        Glide.with(mContext).load(mDataList.get(position).getPhotos().get(0).getSmall().getFile()).centerCrop().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is read at click time through getAdapterPosition, not from the
                // bound position, so the right entry opens even after inserts or removals have
                // moved the card.
                Constants.Photos = mDataList.get(holder.getAdapterPosition()).getPhotos();
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * 获取条目数量
     */
    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private RemoteImageView imageView;
        private TextView textView;

        public MyViewHolder(View view) {
            super(view);

            imageView = (RemoteImageView) view.findViewById(R.id.boutique_iv);
            textView = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * 清空list
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 加入一个list
     *
     * @param list
     */
    public void addAll(List<PhotoLibResponse> list) {
        // The size is taken before adding, so the new rows start there: with 10 entries and 5
        // added, rows 10 to 14 are announced. An empty list makes addAll return false, and nothing
        // is announced.
        int lastIndex = this.mDataList.size();
        if (this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    /**
     * 移除data
     *
     * @param position
     */
    public void removeData(int position) {
        // A position outside the list leaves the data unchanged.
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
        }
        notifyItemRemoved(position);
    }
}
