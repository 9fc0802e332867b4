/*
 * Supplies AMap with the pop-up window for a tapped marker, chosen by the marker's title. Markers
 * titled 道边站 carry a GetPositionAndDataBean station record in their object, and markers titled IC卡
 * carry a GetIPositionAndDataBean IC record. Each record gets an inflated layout listing site,
 * company, online state, measured values and collection time, and getColor colours each measured
 * value by its flag. Any other marker gets a plain TextView with its title. The current marker's
 * bean is stored in a field first and then read by the matching init method, so that order must be
 * kept.
 */
package com.altarel.youyan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.altarel.youyan.R;
import com.altarel.youyan.bean.GetIPositionAndDataBean;
import com.altarel.youyan.bean.GetPositionAndDataBean;

public class MapInfoWinAdapter implements AMap.InfoWindowAdapter {
    Activity mContext;
    /**
     * Set by getInfoWindow just before initStandView reads it, and kept after that until the next
     * station marker.
     */
    private GetPositionAndDataBean.ResultDTO.WaterPositionAndDataDTO standBean = null;
    /**
     * Set by getInfoWindow just before initIcView reads it.
     */
    private GetIPositionAndDataBean.ResultDTO.IcWaterPositionAndDataDTO icBean = null;

    public MapInfoWinAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Titles are compared exactly, so a title with a trailing space goes to the plain-text
        // branch. TextUtils.equals also accepts a null title, which likewise ends in the plain
        // branch.
        if (TextUtils.equals(marker.getTitle(), "道边站")) {
            // The marker's object must be this DTO type, or the cast throws ClassCastException. A
            // null object passes the cast but makes initStandView throw on its first getter.
            standBean = (GetPositionAndDataBean.ResultDTO.WaterPositionAndDataDTO) marker.getObject();
            return initStandView();
        } else if (TextUtils.equals(marker.getTitle(), "IC卡")) {
            icBean = (GetIPositionAndDataBean.ResultDTO.IcWaterPositionAndDataDTO) marker.getObject();
            return initIcView();
        } else {
            // Fallback for any other title, including null: a bare TextView showing the title.
            TextView view = new TextView(mContext);
            view.setText(marker.getTitle());
            return view;
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow returns a view for every marker, so this content-only variant supplies
        // none.
        return null;
    }

    /**
     * 初始化IC样式
     */
    private View initIcView() {
        // Inflated without a parent on each call, so every marker tap builds fresh views.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.map_ic_layout, null);

        TextView tv_ptname = mView.findViewById(R.id.tv_ptname);
        TextView tv_status = mView.findViewById(R.id.tv_status);
        TextView tv_company = mView.findViewById(R.id.tv_company);

        TextView tv_flow = mView.findViewById(R.id.tv_flow);
        TextView tv_cod = mView.findViewById(R.id.tv_cod);
        TextView tv_nh3n = mView.findViewById(R.id.tv_nh3n);
        TextView tv_totalp = mView.findViewById(R.id.tv_p);
        TextView tv_totaln = mView.findViewById(R.id.tv_n);
        TextView tv_ph = mView.findViewById(R.id.tv_ph);
        TextView tv_famen_status = mView.findViewById(R.id.tv_famen_status);
        TextView tv_famen_type = mView.findViewById(R.id.tv_famen_type);
        TextView tv_time = mView.findViewById(R.id.tv_time);
        // Only 1 counts as online; 0 or any other value shows the offline text and its colour.
        if (icBean.getIsOnline() == 1) {
            tv_status.setText("状态：在线");
            tv_status.setTextColor(Color.parseColor("#59bb05"));
        } else {
            tv_status.setText("状态：离线");
            tv_status.setTextColor(Color.parseColor("#8a8a8a"));
        }
        tv_ptname.setText("站点名称：" + icBean.getPtName());
        tv_company.setText("所属企业：" + icBean.getEnName());
        // Values are joined to their labels as strings, so a null value shows as "null", for
        // example "COD：null".
        tv_flow.setText("流量：" + icBean.getFlow());
        tv_cod.setText("COD：" + icBean.getCod());
        tv_nh3n.setText("NH3N：" + icBean.getNh3n());
        tv_totalp.setText("总磷：" + icBean.getTotalp());
        tv_totaln.setText("总氮：" + icBean.getTotaln());
        tv_ph.setText("PH：" + icBean.getPh());
        // Valve state and control mode are shown as received and, unlike the measured values, get
        // no flag colour.
        tv_famen_status.setText("阀门状态：" + icBean.getState());
        tv_famen_type.setText("阀门控制方式：" + icBean.getControlmode());
        tv_time.setText("时间：" + icBean.getCollectTime());

        // Each measured value has its own flag getter. For example, a COD flag of 3 colours tv_cod
        // with #d81e06, while a flow flag of 1 leaves tv_flow in #59bb05.
        tv_flow.setTextColor(getColor(icBean.getFlowFlag()));
        tv_cod.setTextColor(getColor(icBean.getCodFlag()));
        tv_nh3n.setTextColor(getColor(icBean.getNh3nFlag()));
        tv_totalp.setTextColor(getColor(icBean.getTotalpFlag()));
        tv_totaln.setTextColor(getColor(icBean.getTotalnFlag()));
        tv_ph.setTextColor(getColor(icBean.getPhFlag()));
        return mView;
    }

    /**
     * 初始化道边样式
     */
    private View initStandView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.map_stand_layout, null);
        TextView tv_status = mView.findViewById(R.id.tv_status);
        TextView tv_ptname = mView.findViewById(R.id.tv_ptname);
        TextView tv_company = mView.findViewById(R.id.tv_company);
        TextView tv_cod = mView.findViewById(R.id.tv_cod);
        TextView tv_nox = mView.findViewById(R.id.tv_nox);
        TextView tv_lin = mView.findViewById(R.id.tv_lin);
        TextView tv_dan = mView.findViewById(R.id.tv_dan);
        TextView tv_ph = mView.findViewById(R.id.tv_ph);
        TextView tv_time = mView.findViewById(R.id.tv_time);

        // Same online rule as the IC view: exactly 1 is online.
        if (standBean.getIsOnline() == 1) {
            tv_status.setText("状态：在线");
            tv_status.setTextColor(Color.parseColor("#59bb05"));
        } else {
            tv_status.setText("状态：离线");
            tv_status.setTextColor(Color.parseColor("#8a8a8a"));
        }
        tv_ptname.setText("站点名称：" + standBean.getPtName());
        tv_company.setText("所属企业：" + standBean.getEnName());
        // Station values come from code-named getters, and each is paired below with the Flag
        // getter of the same code. So W01018 feeds the COD line and W01018Flag sets its colour.
        tv_cod.setText("COD：" + standBean.getW01018());
        tv_nox.setText("氨氮：" + standBean.getW21003());
        tv_lin.setText("总磷：" + standBean.getW21011());
        tv_dan.setText("总氮：" + standBean.getW21001());
        tv_ph.setText("PH：" + standBean.getW01001());
        tv_time.setText("时间：" + standBean.getCollectTime());

        tv_cod.setTextColor(getColor(standBean.getW01018Flag()));
        tv_nox.setTextColor(getColor(standBean.getW21003Flag()));
        tv_lin.setTextColor(getColor(standBean.getW21011Flag()));
        tv_dan.setTextColor(getColor(standBean.getW21001Flag()));
        tv_ph.setTextColor(getColor(standBean.getW01001Flag()));
        return mView;

    }

    /**
     * 按数据状态返回文字颜色
     *
     * @param tag 数据状态
     * @return 颜色值
     */
    private int getColor(int tag) {
        // Only 3 and 2 are treated specially: tag 2 gives #cbc208. Tags 0, 1, negatives and any
        // other value all return #59bb05, the same colour as the online status text.
        if (tag == 3) {
            return Color.parseColor("#d81e06");
        } else if (tag == 2) {
            return Color.parseColor("#cbc208");
        } else {
            return Color.parseColor("#59bb05");
        }
    }
}
