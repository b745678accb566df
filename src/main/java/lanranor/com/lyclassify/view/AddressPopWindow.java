/*
 * Full-screen popup that walks the user down a province, city, area and street hierarchy from an
 * AddressDetailsBean, all in one RecyclerView. The outer level and index fields are shared state.
 * Tapping a row stores its index, fills that level's header, moves level forward and redraws the
 * list for the next level. The street level only records the choice. Commit dismisses the popup
 * and reports the chosen names plus the munitid of the deepest level picked. The listener has to
 * be set before a province is picked and committed.
 */
package lanranor.com.lyclassify.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.AddressDetailsBean;

/**
 * 完善地址PopWindow
 */
public class AddressPopWindow extends PopupWindow {

    private Context context;
    /**
     * Header labels that show each chosen name. The city, area and street labels are made visible
     * as their level is reached.
     */
    private TextView provinceView, cityView, areaView, streetView, commitView;
    private RecyclerView listView;
    private AddressAdapter addressAdapter;
    private AddressDetailsBean addressDetails;
    AddressSelectListener selectListener;

    interface AddressLevel {
        int PROVINCE = 0;
        int CITY = 1;
        int AREA = 2;
        int STREET = 3;
    }

    /**
     * Starts at PROVINCE and only moves forward in this code. Each index is valid only for levels
     * already passed, and getItemCount and bindItem read them to find the current sub-list.
     */
    int level = 0;
    int provinceIndex, cityIndex, areaIndex, streetIndex;

    public AddressPopWindow(Context context, AddressDetailsBean addressDetails) {
        this.context = context;
        this.addressDetails = addressDetails;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_address_select, null);
        provinceView = contentView.findViewById(R.id.tv_province);
        cityView = contentView.findViewById(R.id.tv_city);
        areaView = contentView.findViewById(R.id.tv_area);
        streetView = contentView.findViewById(R.id.tv_street);
        commitView = contentView.findViewById(R.id.tv_commit);
        // Closing dismisses without calling the listener.
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressAdapter.confirm();
            }
        });

        listView = contentView.findViewById(R.id.rv_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        addressAdapter = new AddressAdapter();
        listView.setAdapter(addressAdapter);


        setOutsideTouchable(false);
        setContentView(contentView);

        // Matching the parent in both directions with a dimming background makes the popup cover
        // the screen. Focusable lets it take key input, such as back.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // ARGB colour of black with partial alpha, which dims the content behind the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pop_anim);
    }

    public void setOnClickListener(AddressSelectListener listener) {
        this.selectListener = listener;
    }

    private class AddressAdapter extends RecyclerView.Adapter {

        /**
         * Empty strings mean "not chosen". confirm tests provinceName, and the listener gets empty
         * strings for the levels that were never reached.
         */
        private String provinceName = "";
        private String cityName = "";
        private String areaName = "";
        private String streetName = "";
        /**
         * Overwritten at each level, so it holds the id of the deepest level picked. Picking
         * province P (munitid "a") and then city C (munitid "b") and committing reports P, C, "",
         * "", "b".
         */
        private String munitId = "";

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            bindItem((MyViewHolder) viewHolder, i);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Every row uses the same layout, so the view type is ignored.
            return inflateHolder(viewGroup, i);
        }

        @NonNull
        public MyViewHolder inflateHolder(@NonNull ViewGroup parent, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_view_address_select, parent, false);
            return new MyViewHolder(view);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public MyViewHolder(View v) {
                super(v);
                textView = v.findViewById(R.id.tv_content);
            }
        }

        public void bindItem(@NonNull final MyViewHolder holder, int position) {
            // Picks the name from the list for the current level, using the stored indexes of the
            // levels above it.
            switch (level) {
                case AddressLevel.PROVINCE:
                    holder.textView.setText(addressDetails.province.get(position).name);
                    break;
                case AddressLevel.CITY:
                    holder.textView.setText(addressDetails.province.get(provinceIndex).city.get(position).name);
                    break;
                case AddressLevel.AREA:
                    holder.textView.setText(addressDetails.province.get(provinceIndex).city.get(cityIndex).area.get(position).name);
                    break;
                case AddressLevel.STREET:
                    holder.textView.setText(addressDetails.province.get(provinceIndex).city.get(cityIndex).area.get(areaIndex).street.get(position).name);
                    break;
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (level) {
                        case AddressLevel.PROVINCE:
                            // getLayoutPosition is read at tap time instead of the bound position,
                            // so the index matches the list as currently laid out.
                            provinceIndex = holder.getLayoutPosition();
                            level = AddressLevel.CITY;

                            provinceName = addressDetails.province.get(provinceIndex).name;
                            munitId = addressDetails.province.get(provinceIndex).munitid;
                            provinceView.setText(provinceName);
                            cityView.setVisibility(View.VISIBLE);
                            // A full refresh is needed because the whole list changes to the
                            // children of the picked item and getItemCount gives a new size.
                            notifyDataSetChanged();
                            break;
                        case AddressLevel.CITY:
                            cityIndex = holder.getLayoutPosition();
                            level = AddressLevel.AREA;

                            cityName = addressDetails.province.get(provinceIndex).city.get(cityIndex).name;
                            munitId = addressDetails.province.get(provinceIndex).city.get(cityIndex).munitid;
                            cityView.setText(cityName);
                            areaView.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                            break;
                        case AddressLevel.AREA:
                            areaIndex = holder.getLayoutPosition();
                            level = AddressLevel.STREET;

                            AddressDetailsBean.ProvinceBean.CityBean.AreaBean area = addressDetails.province.get(provinceIndex).city.get(cityIndex).area.get(areaIndex);
                            areaName = area.name;
                            munitId = area.munitid;
                            areaView.setText(areaName);
                            streetView.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                            break;
                        case AddressLevel.STREET:
                            // Street is the last level: the choice is recorded, level stays the
                            // same, and the list is not redrawn. A later street tap simply
                            // replaces the earlier choice.
                            streetIndex = holder.getLayoutPosition();

                            streetName = addressDetails.province.get(provinceIndex).city.get(cityIndex).area.get(areaIndex).street.get(streetIndex).name;
                            munitId = addressDetails.province.get(provinceIndex).city.get(cityIndex).area.get(areaIndex).street.get(streetIndex).munitid;
                            streetView.setText(streetName);
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            int count = 0;
            // Only the list for the current level is null-checked, so a null list shows as empty
            // rows. For example, if a chosen city has no area list, the list goes blank, and the
            // user can only commit with province and city.
            switch (level) {
                case AddressLevel.PROVINCE:
                    count = addressDetails.province == null ? 0 : addressDetails.province.size();
                    break;
                case AddressLevel.CITY:
                    count = addressDetails.province.get(provinceIndex).city == null ? 0 : addressDetails.province.get(provinceIndex).city.size();
                    break;
                case AddressLevel.AREA:
                    count = addressDetails.province.get(provinceIndex).city.get(cityIndex).area == null ? 0 : addressDetails.province.get(provinceIndex).city.get(cityIndex).area.size();
                    break;
                case AddressLevel.STREET:
                    count = addressDetails.province.get(provinceIndex).city.get(cityIndex).area.get(areaIndex).street == null ? 0 : addressDetails.province.get(provinceIndex).city.get(cityIndex).area.get(areaIndex).street.size();
                    break;
            }
            return count;
        }

        public void confirm() {
            // Dismisses first in every case, but reports only once a province has been chosen.
            // Committing with no selection just closes the popup.
            dismiss();
            if (!TextUtils.isEmpty(provinceName)) selectListener.onAddressSelected(provinceName, cityName, areaName, streetName, munitId);
        }
    }

    /**
     * Receives the chosen names, with empty strings for levels not reached, and the munitid of the
     * deepest chosen level.
     */
    public interface AddressSelectListener {
        void onAddressSelected(String province, String city, String area, String street,String munitId);
    }
}
