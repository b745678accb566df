/*
 * Shows a full-screen popup where the user picks a region step by step through five nested levels:
 * province, city, area, street and sq. The levels come from the province list passed to the
 * constructor, and one RecyclerView shows whichever level is current. The `level` field and the
 * index fields are shared by the adapter's item count, binding and click code. Tapping a row
 * records its position, name and regionid, writes the name into that level's header, shows the
 * next header, moves `level` down and reloads the list. The commit button calls `submit`, which
 * dismisses the popup and reports the chosen names to the registered listener.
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
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.AddressSaasDetailsBean;

public class AddressSaasPopWindow extends PopupWindow {
    Context context;
    /**
     * Current depth, holding one of the AddressLevel values. It starts at province level and
     * decides which nested list the adapter counts and binds.
     */
    int level = 0;
    /**
     * Positions chosen at each depth. An index is meaningful only once `level` has moved past it,
     * and the adapter follows them in order to reach the current level's list.
     */
    int provinceIndex, cityIndex, areaIndex, streetIndex, sqIndex;
    private RecyclerView rvList;
    private TextView tvProvince, tvCity, tvArea, tvStreet, tvSq, tvCommit;
    private AddressAdapter addressAdapter;
    private List<AddressSaasDetailsBean.DataBean.CountryBean.ProvinceBean> provinces;
    AddressSelectListener listener;

    /**
     * The list is kept as given and read again on every count, bind and click.
     */
    public AddressSaasPopWindow(Context context, List<AddressSaasDetailsBean.DataBean.CountryBean.ProvinceBean> addressDetailsBean) {
        this.context = context;
        this.provinces = addressDetailsBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_address_select, null);
        tvProvince = view.findViewById(R.id.tv_province);
        tvCity = view.findViewById(R.id.tv_city);
        tvArea = view.findViewById(R.id.tv_area);
        tvStreet = view.findViewById(R.id.tv_street);
        tvSq = view.findViewById(R.id.tv_sq);
        tvCommit = view.findViewById(R.id.tv_commit);
        // Closing dismisses the popup without calling the listener.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit goes through the adapter because the chosen names and regionId are stored
                // there.
                addressAdapter.submit();
            }
        });
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        addressAdapter = new AddressAdapter();
        rvList.setAdapter(addressAdapter);
        // Outside touches do not dismiss, and the window is focusable.
        setOutsideTouchable(false);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // This ARGB colour fills the whole full-screen window behind the content view.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pop_anim);
    }

    /**
     * Holds the selection so far. `regionId` is overwritten at every step, so it ends as the id of
     * the deepest level picked; choosing a province and then a city leaves the city's id.
     */
    private class AddressAdapter extends RecyclerView.Adapter {
        /**
         * Levels never reached keep these empty strings, and they are passed to the listener as
         * empty strings.
         */
        private String provinceName = "";
        private String cityName = "";
        private String areaName = "";
        private String streetName = "";
        private String sqName = "";
        private String regionId = "";

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((MyViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @NonNull
        public MyViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView =
                    LayoutInflater.from(context).inflate(R.layout.item_view_address_select, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Finds the row's text by following the stored indices down to the current level. For
         * example, at LEVEL_AREA with provinceIndex 2 and cityIndex 0, position 3 shows area 3 of
         * city 0 of province 2.
         */
        public void bindHolder(@NonNull MyViewHolder holder, int position) {
            switch (level) {
                case AddressLevel.LEVEL_PROVINCE:
                    holder.textView.setText(provinces.get(position).getName());
                    break;
                case AddressLevel.LEVEL_CITY:
                    holder.textView.setText(provinces.get(provinceIndex).getCity().get(position).getName());
                    break;
                case AddressLevel.LEVEL_AREA:
                    holder.textView.setText(provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(position).getName());
                    break;
                case AddressLevel.LEVEL_STREET:
                    holder.textView.setText(provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(areaIndex).getStreet().get(position).getName());
                    break;
                case AddressLevel.LEVEL_SQ:
                    holder.textView.setText(provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(areaIndex).getStreet().get(streetIndex).getSq().get(position).getName());
                    break;
            }
            // The click handler reads `level` and the holder's layout position when the tap
            // happens, not when the row was bound. Rows rebound after a level change therefore act
            // on the new level.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressSaasDetailsBean.DataBean.CountryBean.ProvinceBean.CityBean.AreaBean area;
                    switch (level) {
                        case AddressLevel.LEVEL_PROVINCE:
                            provinceIndex = holder.getLayoutPosition();
                            // `level` is advanced before notifyDataSetChanged so the refresh
                            // counts and binds the city list of the chosen province.
                            level = AddressLevel.LEVEL_CITY;
                            provinceName = provinces.get(provinceIndex).getName();
                            regionId = provinces.get(provinceIndex).getRegionid();
                            tvProvince.setText(provinceName);
                            tvCity.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                            break;
                        case AddressLevel.LEVEL_CITY:
                            cityIndex = holder.getLayoutPosition();
                            level = AddressLevel.LEVEL_AREA;
                            cityName = provinces.get(provinceIndex).getCity().get(cityIndex).getName();
                            regionId = provinces.get(provinceIndex).getCity().get(cityIndex).getRegionid();
                            tvCity.setText(cityName);
                            tvArea.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                            break;
                        case AddressLevel.LEVEL_AREA:
                            areaIndex = holder.getLayoutPosition();
                            level = AddressLevel.LEVEL_STREET;
                            area = provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(areaIndex);
                            areaName = area.getName();
                            regionId = area.getRegionid();
                            tvArea.setText(areaName);
                            tvStreet.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                            break;
                        case AddressLevel.LEVEL_STREET:
                            // Same pattern one level deeper: after this, the list shows the sq
                            // entries of the chosen street.
                            level = AddressLevel.LEVEL_SQ;
                            streetIndex = holder.getLayoutPosition();
                            streetName = provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(areaIndex).getStreet().get(streetIndex).getName();
                            regionId = provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(areaIndex).getStreet().get(streetIndex).getRegionid();
                            tvStreet.setText(streetName);
                            tvSq.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                            break;
                        // At the last level `level` stays put and the list is not reloaded.
                        // Another tap in the same list replaces the chosen sq name and regionId.
                        case AddressLevel.LEVEL_SQ:
                            sqIndex = holder.getLayoutPosition();
                            sqName = provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(areaIndex).getStreet().get(streetIndex).getSq().get(sqIndex).getName();
                            regionId = provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(areaIndex).getStreet().get(streetIndex).getSq().get(sqIndex).getRegionid();
                            tvSq.setText(sqName);

                            break;
                    }
                }
            });
        }

        /**
         * Returns the size of the current level's list. A null child list gives 0 rows. A null
         * province list gives 0 only at province level; deeper levels read the parents through the
         * stored indices.
         */
        @Override
        public int getItemCount() {
            int result = 0;
            switch (level) {
                case AddressLevel.LEVEL_PROVINCE:
                    result = provinces == null ? 0 : provinces.size();
                    break;
                case AddressLevel.LEVEL_CITY:
                    if (provinces.get(provinceIndex).getCity() != null) {
                        result = provinces.get(provinceIndex).getCity().size();
                    }
                    break;
                case AddressLevel.LEVEL_AREA:
                    if (provinces.get(provinceIndex).getCity().get(cityIndex).getArea() != null) {
                        result = provinces.get(provinceIndex).getCity().get(cityIndex).getArea().size();
                    }
                    break;
                case AddressLevel.LEVEL_STREET:
                    if (provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(areaIndex).getStreet() != null) {
                        result = provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(areaIndex).getStreet().size();
                    }
                    break;
                case AddressLevel.LEVEL_SQ:
                    if (provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(areaIndex).getStreet().get(streetIndex).getSq() != null) {
                        result = provinces.get(provinceIndex).getCity().get(cityIndex).getArea().get(areaIndex).getStreet().get(streetIndex).getSq().size();
                    }
                    break;

            }
            return result;
        }

        /**
         * Dismisses first, then reports only if a province was chosen. Deeper levels not picked
         * arrive as empty strings. It expects a listener to have been set through
         * setOnClickListener.
         */
        public void submit() {
            dismiss();
            if (!TextUtils.isEmpty(provinceName))
                listener.onAddressSelected(provinceName, cityName, areaName, streetName, sqName, regionId);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public MyViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_content);
            }
        }
    }

    /**
     * Stores the callback used by submit, replacing any earlier one.
     */
    public void setOnClickListener(AddressSelectListener onClickListener) {
        listener = onClickListener;
    }

    public interface AddressSelectListener {
        void onAddressSelected(String province, String city, String area, String street, String sq, String regionId);
    }

    /**
     * Depth constants compared with `level`, numbered in drill-down order from 0 to 4.
     */
    interface AddressLevel {
        int LEVEL_PROVINCE = 0;
        int LEVEL_CITY = 1;
        int LEVEL_AREA = 2;
        int LEVEL_STREET = 3;
        int LEVEL_SQ = 4;
    }

}
