/*
 * Renders the options of a maintenance checklist. Each row has a yes/no toggle, the option name,
 * two labels, a mandatory marker, three horizontal image strips and a text field for an
 * explanation. A toggle tap writes optionDefault into the row's bean, clears its explanation and
 * its three image lists, and rebuilds the strips. Taps on the image icons go to the
 * OnClickListener as type codes 1 to 7. Text typed into the field reaches the beans through one
 * shared TxtWatcher, which writes to the row recorded in mPosition when that field gained focus.
 */
package com.altarel.youyan.module.lampblack_qrcode.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.adapter.ImageShowAdapter;
import com.altarel.youyan.module.lampblack_qrcode.bean.GetOptionByPtIdAndMaintenanceTypeBean;

import java.util.ArrayList;
import java.util.List;

public class RectifyListActivityAdapter2 extends RecyclerView.Adapter<RectifyListActivityAdapter2.ViewHolder> {
    Context mContext;
    List<GetOptionByPtIdAndMaintenanceTypeBean.ResultDTO> mList = new ArrayList<>();
    public OnClickListener onClickListener;

    /**
     * A single watcher is shared by all rows. It is attached only to the focused EditText and
     * always writes to mList.get(mPosition).
     */
    private TxtWatcher mTxtWatcher;
    /**
     * This is the row index of the EditText that last gained focus. The focus listener sets it
     * before it attaches the watcher.
     */
    private int mPosition = 0;

    public RectifyListActivityAdapter2(Context context, List<GetOptionByPtIdAndMaintenanceTypeBean.ResultDTO> list) {
        mContext = context;
        mList = list;
        mTxtWatcher = new TxtWatcher();
    }


    @NonNull
    @Override
    public RectifyListActivityAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rectify_list_activity_adapter3, parent, false);
        return new RectifyListActivityAdapter2.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RectifyListActivityAdapter2.ViewHolder holder, int position) {

        // An optionDefault of 1 marks iv_21 as chosen and shows panel ll_01, while 0 marks iv_22
        // and shows ll_02. Any other value leaves the icons and panels as they were.
        if (mList.get(position).getOptionDefault() == 1) {
            holder.iv_21.setImageResource(R.mipmap.iz_accomp_y);
            holder.iv_22.setImageResource(R.mipmap.iz_accomp_n);
            holder.ll_01.setVisibility(View.VISIBLE);
            holder.ll_02.setVisibility(View.GONE);
        } else if (mList.get(position).getOptionDefault() == 0) {
            holder.iv_21.setImageResource(R.mipmap.iz_accomp_n);
            holder.iv_22.setImageResource(R.mipmap.iz_accomp_y);
            holder.ll_01.setVisibility(View.GONE);
            holder.ll_02.setVisibility(View.VISIBLE);
        }
        // Choosing "yes" sets optionDefault to 1 and swaps in new, empty image lists. The strips
        // are then rebuilt, because their adapters still hold the old list objects and would go on
        // showing the old images.
        holder.iv_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.iv_21.setImageResource(R.mipmap.iz_accomp_y);
                holder.iv_22.setImageResource(R.mipmap.iz_accomp_n);
                holder.ll_01.setVisibility(View.VISIBLE);
                holder.ll_02.setVisibility(View.GONE);
                mList.get(position).setOptionDefault(1);
                // The explanation is also cleared on the bean directly, because the watcher writes
                // to the bean only while this field has focus.
                holder.et_01.setText("");
                mList.get(position).setExceptionalExplain("");
                mList.get(position).setImageListBefore(new ArrayList<>());
                mList.get(position).setImageListAfter(new ArrayList<>());
                mList.get(position).setImageListScene(new ArrayList<>());

                initAdapter(holder.rv_01, mList.get(position).getImageListBefore());
                initAdapter(holder.rv_02, mList.get(position).getImageListAfter());
                initAdapter(holder.rv_03, mList.get(position).getImageListScene());

            }
        });
        // Choosing "no" mirrors the "yes" handler, with optionDefault 0 and panel ll_02. It also
        // resets the explanation and all three image lists.
        holder.iv_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.iv_21.setImageResource(R.mipmap.iz_accomp_n);
                holder.iv_22.setImageResource(R.mipmap.iz_accomp_y);
                holder.ll_01.setVisibility(View.GONE);
                holder.ll_02.setVisibility(View.VISIBLE);
                mList.get(position).setOptionDefault(0);

                mList.get(position).setImageListBefore(new ArrayList<>());
                mList.get(position).setImageListAfter(new ArrayList<>());
                mList.get(position).setImageListScene(new ArrayList<>());

                holder.et_01.setText("");
                mList.get(position).setExceptionalExplain("");

                initAdapter(holder.rv_01, mList.get(position).getImageListBefore());
                initAdapter(holder.rv_02, mList.get(position).getImageListAfter());
                initAdapter(holder.rv_03, mList.get(position).getImageListScene());
            }
        });

        holder.tv_01.setText(mList.get(position).getOptionName());
        // The option text is split on commas, and the first two parts go to the two labels. For
        // example, "A,B,C" sets "A" and "B" and ignores "C". Text with no comma leaves both labels
        // unchanged.
        String strChinese = mList.get(position).getOptionChinese();
        if (!TextUtils.isEmpty(strChinese)) {
            String[] figures = strChinese.split(",");
            if (figures != null && figures.length > 1) {
                holder.tv_011.setText(figures[0]);
                holder.tv_012.setText(figures[1]);
            }
        }

        // INVISIBLE hides the mandatory marker but keeps its space, so non-mandatory rows keep the
        // same layout.
        if (mList.get(position).getIzMandatory() == 1) {
            holder.iv_11.setVisibility(View.VISIBLE);
        } else {
            holder.iv_11.setVisibility(View.INVISIBLE);
        }

        // On every bind, each strip gets a new adapter built on the bean's current image list.
        initAdapter(holder.rv_01, mList.get(position).getImageListBefore());
        initAdapter(holder.rv_02, mList.get(position).getImageListAfter());
        initAdapter(holder.rv_03, mList.get(position).getImageListScene());


        // The icons report these type codes: iv_01 is 1, iv_02 is 2, iv_03 is 3, iv_011 is 4,
        // iv_021 is 5, iv_031 is 6 and iv_add_two is 7.
        holder.iv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 1);
                }
            }
        });
        holder.iv_011.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 4);
                }
            }
        });
        holder.iv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 2);
                }
            }
        });
        holder.iv_021.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 5);
                }
            }
        });
        holder.iv_add_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 7);
                }
            }
        });
        holder.iv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 3);
                }
            }
        });
        holder.iv_031.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 6);
                }
            }
        });

        // The saved explanation is put back here. While the field has no focus the watcher is not
        // attached, so this setText does not write back into a bean.
        holder.et_01.setText(mList.get(position).getExceptionalExplain());
        // The watcher is attached on focus gain and removed on focus loss, so only one field feeds
        // it at a time. mPosition is set first, so the very first keystroke goes to this row.
        holder.et_01.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPosition = position;
                    holder.et_01.addTextChangedListener(mTxtWatcher);
                } else {
                    holder.et_01.removeTextChangedListener(mTxtWatcher);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_01;
        TextView tv_011;
        TextView tv_012;
        ImageView iv_21;
        ImageView iv_22;
        LinearLayout ll_01;
        LinearLayout ll_02;

        RecyclerView rv_01;
        RecyclerView rv_02;
        RecyclerView rv_03;

        ImageView iv_01;
        ImageView iv_011;

        ImageView iv_02;
        ImageView iv_021;
        ImageView iv_03;
        ImageView iv_031;

        EditText et_01;

        ImageView iv_11;

        LinearLayout iv_add_two;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_011 = itemView.findViewById(R.id.tv_011);
            tv_012 = itemView.findViewById(R.id.tv_012);
            iv_21 = itemView.findViewById(R.id.iv_21);
            iv_22 = itemView.findViewById(R.id.iv_22);
            ll_01 = itemView.findViewById(R.id.ll_01);
            ll_02 = itemView.findViewById(R.id.ll_02);
            rv_01 = itemView.findViewById(R.id.rv_01);
            rv_02 = itemView.findViewById(R.id.rv_02);
            rv_03 = itemView.findViewById(R.id.rv_03);

            iv_01 = itemView.findViewById(R.id.iv_01);
            iv_011 = itemView.findViewById(R.id.iv_011);

            iv_02 = itemView.findViewById(R.id.iv_02);
            iv_021 = itemView.findViewById(R.id.iv_021);
            iv_03 = itemView.findViewById(R.id.iv_03);
            iv_031 = itemView.findViewById(R.id.iv_031);


            et_01 = itemView.findViewById(R.id.et_01);

            iv_11 = itemView.findViewById(R.id.iv_11);

            iv_add_two = itemView.findViewById(R.id.iv_add_two);
        }
    }

    /**
     * The type says which icon in the row was tapped. The codes are listed at the click handlers
     * in onBindViewHolder.
     */
    public interface OnClickListener {
        void onclick(int position, int type);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /***
     * 集成adapter
     */
    private void initAdapter(RecyclerView recyclerView, List<String> stringList) {
        // ImageShowAdapter is given the bean's own list. Removals made in its click handler
        // therefore change the bean's data directly.
        ImageShowAdapter adapter = new ImageShowAdapter(mContext, stringList, 0);
        recyclerView.setAdapter(adapter);
        // Vertical scrolling is turned off and the layout is horizontal, so each strip scrolls
        // only sideways inside the outer list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // Any click the strip reports removes the image at index p, and the second argument is
        // ignored. notifyDataSetChanged then redraws the whole strip.
        adapter.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int p, int i) {
                stringList.remove(p);
                adapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * The watcher copies the whole field text into the bean at mPosition after every change. Empty
     * text is stored as "". The before and after callbacks are left empty.
     */
    public class TxtWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                mList.get(mPosition).setExceptionalExplain(s.toString());
            } else {
                mList.get(mPosition).setExceptionalExplain("");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
