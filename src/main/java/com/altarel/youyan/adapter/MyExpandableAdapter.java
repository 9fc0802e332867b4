/*
 * Feeds a two-level expandable list from a list of MyAreaResult groups, where each group carries
 * its own children list from getChildren(). The list view asks for group and child counts first,
 * then for rows by position. Both row methods inflate a layout only when no recycled view is
 * offered. They then hand the title to the holder object obtained in the constructor. The list is
 * read afresh on every call rather than copied.
 */
package com.altarel.youyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.altarel.youyan.R;
import com.altarel.youyan.bean.MyAreaResult;

import java.util.List;

public class MyExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Kept as the caller's own list reference, so later changes the caller makes to it are seen on
     * the next call.
     */
    private List<MyAreaResult> mExpandableModeList ;
    private Context mContext;
    /**
     * A single holder object from ViewHolder.getInstance(), shared by every group and child row
     * instead of one per view.
     */
    private ViewHolder mViewHolder;

    //传入额数据
    public MyExpandableAdapter(List<MyAreaResult> expandableModeList, Context context) {
        mExpandableModeList = expandableModeList;
        mContext = context;
        //获取前面自定义的ViewHolder
        mViewHolder = ViewHolder.getInstance();
    }

    //获取分组数量
    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so no group rows are requested.
        return mExpandableModeList == null ? 0 : mExpandableModeList.size();
    }

    //获取一级标签内容
    @Override
    public Object getGroup(int groupPosition) {
        return mExpandableModeList == null ? null : mExpandableModeList.get(groupPosition);
    }

    //获取二级标签内容
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only the outer list is null-checked; both positions must be in range and the group's
        // children list must be non-null.
        return mExpandableModeList == null ? null : mExpandableModeList.get(groupPosition).getChildren().get(childPosition);
    }

    //获取二级标签数量
    @Override
    public int getChildrenCount(int groupPosition) {
        //前面有提到二级标签数据存在一级标签中
        return mExpandableModeList == null ? 0 : mExpandableModeList.get(groupPosition).getChildren().size();
    }

    /**
     * Every group and child reports id 0, so ids do not tell rows apart; hasStableIds returning
     * false matches that.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //绘制一级标签
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //复用已回收的View
        if(convertView == null) {
            // Inflated against parent for its layout params but not attached, because the list
            // view adds the returned row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group ,parent ,false);
        }
        //获取我们需要显示的数据
        String groupName = mExpandableModeList.get(groupPosition).getTitle();
        mViewHolder.setText(convertView,R.id.item_group_name_tv ,groupName);
        return convertView;
    }

    //二级标签
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child, parent, false);
        }
        //二级标签的处理就是拿到二级标签的数据进行绘制
        String childName = 	((MyAreaResult.Children) mExpandableModeList.get(groupPosition).getChildren().get(childPosition)).getTitle();
        // childName came from casting the child element to MyAreaResult.Children, so every element
        // of a group's children list must be of that type.
        mViewHolder.setText(convertView, R.id.item_child_name_tv, childName);
        return convertView;
    }

    //false表示不允许二级标签进行点击事件响应，true表示响应
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * 根据图片名称取出对应的资源文件
     */
    public int getImageMipmapRes(Context context, String imageName) {
        // Looks the name up among this app's mipmap resources, for example "icon" gives the id of
        // R.mipmap.icon, and getIdentifier returns 0 when no such resource exists.
        int mipmapId =  context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        return mipmapId;
    }

}
