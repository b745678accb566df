/*
 * A RecyclerView adapter lists exchange records, each showing the host name, exchange time,
 * exchanged amount and a head image loaded with Glide. The list starts empty, setList replaces it,
 * and clear empties it. Both of these call notifyDataSetChanged. There is only one view type.
 * Inflation goes through createQueryViewHolder, and binding goes through bindItem, where the image
 * path is built from one of two ApiUrls bases.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.ExchangeListBean;
import lanranor.com.lyclassify.net.ApiUrls;

public class ExchangeQueryAdapter extends RecyclerView.Adapter {


        private LayoutInflater inflater;
        /**
         * Starting with an empty list lets getItemCount return 0 before setList is called.
         */
        private List<ExchangeListBean.DataBean.ListBean> list = new
        ArrayList<ExchangeListBean.DataBean.ListBean>();
        private Context context;

        public ExchangeQueryAdapter(Context context)
        {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * The field then refers to the caller's own list, not a copy. Passing null would make
         * getItemCount throw.
         */
        public void setList(List<ExchangeListBean.DataBean.ListBean>
        list)
        {
            this.list = list;
            this.notifyDataSetChanged();
        }

        /**
         * The list is emptied in place. After setList, this also empties the list the caller
         * passed in.
         */
        public void clear()
        {
            this.list.clear();
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
        parent,
                                                          int viewType)
        {
            return createQueryViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder
        holder, int position)
        {
            // The cast holds because every holder this adapter makes comes from
            // createQueryViewHolder.
            bindItem((QueryViewHolder)holder, position);
        }

        @Override
        public int getItemCount()
        {
            return list.size();
        }

        public QueryViewHolder createQueryViewHolder(ViewGroup parent, int
        viewType)
        {
            return new QueryViewHolder(inflater
                    .inflate(R.layout.query_list_item, parent, false));
        }

        public void bindItem(QueryViewHolder holder, int position)
        {
            ExchangeListBean.DataBean.ListBean item = list.get(position);
            String iconHeadName = item.getHeadImage();
            int exInt = item.getExchangeInt();
            String exTime = item.getExchangetime();
            String hostName = item.getHostName();
            // Concatenating with "" turns the int into text. TextView.setText(int) would treat the
            // number as a string resource id.
            holder.exchangeIntText.setText(exInt + "");
            holder.exchangeTimeText.setText(exTime);
            holder.hostNameText.setText(hostName);
            // A null head image leaves the path empty, and icon_person is shown as both the
            // placeholder and the error image. A path starting with "attachment/" is prefixed with
            // imageServerUrl, so "attachment/a.png" becomes imageServerUrl + "attachment/a.png".
            // Any other path is prefixed with imageUploadDir.
            String iconPath = "";
            if (iconHeadName!=null) {
                if (iconHeadName.startsWith("attachment/")) {
                    iconPath = ApiUrls.imageServerUrl + iconHeadName;
                } else {
                    iconPath = ApiUrls.imageUploadDir + iconHeadName;
                }
            }
            Glide.with(context).load(iconPath)
                    .placeholder(R.drawable.icon_person).error(R.drawable.icon_person).
                    into(holder.personIcon);
        }

        /**
         * The four views are found once per holder, when it is created, so bindItem never has to
         * look them up again.
         */
        class QueryViewHolder extends RecyclerView.ViewHolder
        {
            private final ImageView personIcon;
            private final TextView hostNameText;
            private final TextView exchangeTimeText;
            private final TextView exchangeIntText;

            public QueryViewHolder(View itemView) {
                super(itemView);
                personIcon = (ImageView)itemView
                        .findViewById(R.id.query_item_iconPerson);
                hostNameText = (TextView)itemView.
                        findViewById(R.id.qury_item_hostName);
                exchangeTimeText = (TextView)itemView
                        .findViewById(R.id.query_item_exchangetime);
                exchangeIntText = (TextView)itemView
                        .findViewById(R.id.qury_item_exchangeInt);
            }
        }



}
