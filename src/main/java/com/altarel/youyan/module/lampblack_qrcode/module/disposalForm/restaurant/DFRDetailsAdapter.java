/*
 * Feeds an expandable list with one group per inspection record in mGroup and one child per entry
 * of that record's maintenance record list. Group rows show a 1-based number, who submitted and
 * when, an approval badge and an expand arrow. The badge label comes from the approve-status
 * dictionary and its colour is chosen in code. Child rows show the group's inspection header above
 * the first child only. They also show the item name, two option labels, a mandatory marker, a
 * done/not-done toggle and three horizontal image strips built from comma-separated URL paths.
 * Both row builders catch any exception, log it and blank the row rather than letting the list
 * fail.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.disposalForm.restaurant;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.util.LogUtil;
import com.altarel.youyan.R;
import com.altarel.youyan.adapter.ImageShowAdapter;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.module.account.bean.GetParticularsByIdBean;
import com.altarel.youyan.utils.NumbersUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DFRDetailsAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater mInflater;

    /**
     * Holds the caller's list by reference; every count and view call reads it directly, so it
     * must not be null.
     */
    private List<GetParticularsByIdBean.ResultDTO> mGroup;
    private Context mContext;
    int opDuty=0;
    OnItemClickLingsenner mLinsener;
    /**
     * Approval-status labels keyed by the status code as a decimal string; for example, status 1
     * is looked up as "1". Loaded once, when the adapter is built.
     */
    Map<String,String> lampblack_qrcode_approve_status;
    public DFRDetailsAdapter(Context context,List<GetParticularsByIdBean.ResultDTO> mGroup) {
        mContext = context;
        this.mGroup = mGroup;
        mInflater = LayoutInflater.from(context);
        lampblack_qrcode_approve_status= NumbersUtils.getDiuck("lampblack_qrcode_approve_status");
        LogUtil.e("opDuty___"+opDuty);
    }

    @Override
    public int getGroupCount() {
        return mGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of this group's maintenance record list, so an empty list
        // gives a group that expands to nothing.
        return mGroup.get(groupPosition).getMaintenanceRecordVOList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not use ids to
        // track rows across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused when given, so each field below must be set on every bind or it
        // keeps the previous group's value.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.disposal_form_abnormal_item_group2, parent, false);
        }
        try{
            TextView tv_number = convertView.findViewById(R.id.tv_number);
            tv_number.setText(String.valueOf(groupPosition+1));
            TextView tv_01 = convertView.findViewById(R.id.tv_01);
            // Joins real name, "于", scan time and "提交处理结果". If the record has no inspection
            // object, this chain throws NullPointerException and the catch below blanks the row.
            tv_01.setText(mGroup.get(groupPosition).getOpsInspection().getScanPersonRealname()+"于"+mGroup.get(groupPosition).getOpsInspection().getScanTime()+"提交处理结果");

            TextView tv_11 = convertView.findViewById(R.id.tv_11);
            int approveStatus=mGroup.get(groupPosition).getOpsInspection().getApproveStatus();
            // A code missing from the dictionary makes the map return null.
            tv_11.setText(lampblack_qrcode_approve_status.get(String.valueOf(approveStatus)));
            // Colour follows the code: 0 blue, 1 green, 2 rectangle_radius1_read. Any other code
            // leaves the background as the reused row had it.
            if (approveStatus==0){
                tv_11.setBackgroundResource(R.drawable.rectangle_radius1_blue);
            }else if (approveStatus==1){
                tv_11.setBackgroundResource(R.drawable.rectangle_radius1_green);
            }else if (approveStatus==2){
                tv_11.setBackgroundResource(R.drawable.rectangle_radius1_read);
            }

            ImageView imageView = convertView.findViewById(R.id.iv_01);
            if (isExpanded) {
                imageView.setImageResource(R.mipmap.icon_arrow_down);
            } else {
                imageView.setImageResource(R.mipmap.icon_arrow_left);
            }
        }catch (Exception e){
            // On any failure the header text and badge are cleared and the badge background is
            // removed (resource 0). The arrow is still set from isExpanded so expansion stays
            // visible.
            LogUtil.e("getGroupView: "+e);
            ((TextView) convertView.findViewById(R.id.tv_01)).setText("");
            TextView tv_11 = convertView.findViewById(R.id.tv_11);
            tv_11.setText("");
            tv_11.setBackgroundResource(0);
            ((ImageView) convertView.findViewById(R.id.iv_01)).setImageResource(isExpanded ? R.mipmap.icon_arrow_down : R.mipmap.icon_arrow_left);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reused rows carry the previous child's state, which is why visibility is reset first
        // below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.disposal_form_exceed_item_child3, parent, false);
        }
        try{
            // Needed because an earlier failed bind of this recycled view left it INVISIBLE.
            convertView.setVisibility(View.VISIBLE);

            LinearLayout ll_top = convertView.findViewById(R.id.ll_top);
            // The inspection header (department, person, phone, remark) belongs to the group. It
            // is shown only above the first child so it appears once per group, and only when the
            // record has one.
            if (childPosition==0 && mGroup.get(groupPosition).getOpsInspection()!=null){
                ll_top.setVisibility(View.VISIBLE);
                TextView tv_11 = convertView.findViewById(R.id.tv_11);
                TextView tv_02 = convertView.findViewById(R.id.tv_02);
                TextView tv_03 = convertView.findViewById(R.id.tv_03);
                TextView tv_04 = convertView.findViewById(R.id.tv_04);
                TextView tv_05 = convertView.findViewById(R.id.tv_05);
                tv_11.setText(mGroup.get(groupPosition).getOpsInspection().getDepartName());
                tv_02.setText(mGroup.get(groupPosition).getOpsInspection().getScanPersonRealname());
                tv_03.setText(mGroup.get(groupPosition).getOpsInspection().getScanPersonPhone());
                tv_04.setText(mGroup.get(groupPosition).getOpsInspection().getScanPersonRealname());
                tv_05.setText(mGroup.get(groupPosition).getOpsInspection().getOpsRemark());
            }else {
                ll_top.setVisibility(View.GONE);
            }

            ImageView iv_21 = convertView.findViewById(R.id.iv_21);
            ImageView iv_22 = convertView.findViewById(R.id.iv_22);
            LinearLayout ll_01 = convertView.findViewById(R.id.ll_01);
            LinearLayout ll_02 = convertView.findViewById(R.id.ll_02);
            TextView et_01 = convertView.findViewById(R.id.et_01);

            TextView tv_01 = convertView.findViewById(R.id.tv_01);
            TextView tv_011 = convertView.findViewById(R.id.tv_011);
            TextView tv_012 = convertView.findViewById(R.id.tv_012);
            ImageView iv_11 = convertView.findViewById(R.id.iv_11);
            RecyclerView recyclerView1 = convertView.findViewById(R.id.rv_01);
            RecyclerView recyclerView2 = convertView.findViewById(R.id.rv_02);
            RecyclerView recyclerView3 = convertView.findViewById(R.id.rv_03);
            // New lists on each bind, filled from the record's URL strings and then stored back on
            // the record.
            List<String> stringList1=new ArrayList<>();
            List<String> stringList2=new ArrayList<>();
            List<String> stringList3=new ArrayList<>();

            // Each comma-separated piece becomes baseUrl + "download" + piece; for example,
            // "a.jpg,b.jpg" gives two entries. A null or empty string leaves the list empty, and
            // pieces are not trimmed.
            String s = mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getPriorImgUrl();
            if (!TextUtils.isEmpty(s)) {
                String[] split = s.split(",");
                for (int i = 0; i < split.length; i++) {
                    String bi = MyApp.baseUrl + "download" + split[i];
                    stringList1.add(bi);
                }
            }
            String s2 = mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getAfterImgUrl();
            if (!TextUtils.isEmpty(s2)) {
                String[] split = s2.split(",");
                for (int i = 0; i < split.length; i++) {
                    String bi = MyApp.baseUrl + "download" + split[i];
                    stringList2.add(bi);
                }
            }
            String s3 = mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getExceptionalImgUrl();
            if (!TextUtils.isEmpty(s3)) {
                String[] split = s3.split(",");
                for (int i = 0; i < split.length; i++) {
                    String bi = MyApp.baseUrl + "download" + split[i];
                    stringList3.add(bi);
                }
            }
            // Stores the rebuilt lists on the record, replacing earlier ones. The strips below
            // read them back from the record, so each bind shows lists derived from the URL
            // strings.
            mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).setImageListBefore(stringList1);
            mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).setImageListAfter(stringList2);
            mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).setImageListScene(stringList3);

            // Code 1 marks the item done: ll_01 is shown and ll_02 hidden. Code 0 shows ll_02 with
            // the explanation text instead. Any other value leaves the toggle as the reused view
            // had it.
            if (mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getIzAccomplish()==1){
                iv_21.setImageResource(R.mipmap.iz_accomp_y);
                iv_22.setImageResource(R.mipmap.iz_accomp_n);
                ll_01.setVisibility(View.VISIBLE);
                ll_02.setVisibility(View.GONE);
            }else if (mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getIzAccomplish()==0){
                iv_21.setImageResource(R.mipmap.iz_accomp_n);
                iv_22.setImageResource(R.mipmap.iz_accomp_y);
                ll_01.setVisibility(View.GONE);
                ll_02.setVisibility(View.VISIBLE);
                et_01.setText(mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getExceptionalExplain());
            }

            tv_01.setText(mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getOptionName());
            String optionChinese=mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getOptionChinese();
            // Needs at least two comma-separated parts: "A,B,C" shows A and B. A single value
            // leaves both labels as they were.
            if (!TextUtils.isEmpty(optionChinese)){
                String[] split=optionChinese.split(",");
                if (split!=null&&split.length>1){
                    tv_011.setText(split[0]);
                    tv_012.setText(split[1]);
                }
            }
            // INVISIBLE rather than GONE keeps the marker's space, so the name does not shift
            // between mandatory and optional rows.
            if (mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getIzMandatory()==1){
                iv_11.setVisibility(View.VISIBLE);
            }else {
                iv_11.setVisibility(View.INVISIBLE);
            }
            // Each strip gets a fresh adapter and layout manager on every bind.
            initAdapter(recyclerView1,mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getImageListBefore());
            initAdapter(recyclerView2,mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getImageListAfter());
            initAdapter(recyclerView3,mGroup.get(groupPosition).getMaintenanceRecordVOList().get(childPosition).getImageListScene());

        }catch (Exception e){
            // Hides the child but keeps its space; the reset at the top of this method shows it
            // again on the next successful bind.
            LogUtil.e("getChildView: "+e);
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Registers the group/child click callback; passing null clears it.
     */
    public void setOnItemClickLingsenner(OnItemClickLingsenner listener) {
        this.mLinsener = listener;
    }

    public interface OnItemClickLingsenner {
        void onItemClick(int groupPosition, int childPosition);
    }

    /**
     * Sets up one image strip: a new ImageShowAdapter over the given URLs with 1 as its third
     * argument, laid out horizontally with vertical scrolling switched off.
     */
    private void initAdapter(RecyclerView recyclerView, List<String> stringList) {
        ImageShowAdapter imageShowAdapter=new ImageShowAdapter(mContext,stringList,1);
        recyclerView.setAdapter(imageShowAdapter);
        LinearLayoutManager mLayoutManager1=new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager1);

        imageShowAdapter.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                // Removes the entry at the reported index from the list passed in, then redraws
                // the whole strip. The index must lie within that list or remove throws.
                stringList.remove(position);
                imageShowAdapter.notifyDataSetChanged();
            }
        });
    }
}
