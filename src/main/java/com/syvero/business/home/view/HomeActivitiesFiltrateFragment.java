/*
 * Filter panel for the home activity list. The presenter loads condition groups into
 * FiltrateAdapter, the adapter reports the chosen category and open condition back through
 * onCategorySelect and onOpenSelect, and two date pickers set a start and an end day. Dates are
 * kept as epoch seconds in mStartTime and mEndTime, with 0 meaning not set. The complete button
 * hands the current selections to OnFiltrateCompleteListener, and resetStatus clears the dates,
 * the adapter state and the selections.
 */
package com.syvero.business.home.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.business.home.adapter.FiltrateAdapter;
import com.syvero.business.home.bean.Condition;
import com.syvero.business.home.bean.ConditionList;
import com.syvero.business.home.contract.HomeActivitiesFiltrateContract;
import com.syvero.business.home.presenter.HomeActivitiesFiltratePresenter;
import com.syvero.business.home.view.layout.MyDateCheckListener;
import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.interfaces.IWheelDataChangeCallback;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.DateUtils;
import com.syvero.toon.common.utils.ToastUtil;

import java.text.ParseException;
import java.util.List;

public class HomeActivitiesFiltrateFragment extends BaseFragment implements
        View.OnClickListener, HomeActivitiesFiltrateContract.View, FiltrateAdapter.onFiltrateSelect {
    private View rootView;

    private TextView timeStart;
    private TextView timeEnd;
    private TextView timeTemp;
    private RecyclerView mRecyclerView;
    private FiltrateAdapter mAdapter;
    private View mBtnComplete;
    private View mBtnReset;
    private HomeActivitiesFiltratePresenter mPresenter;
    private Condition mCategory;
    private Condition mOpen;

    /**
     * The fragment has no header of its own; onCreateContentView also hides the title view.
     */
    @Override
    protected Header onCreateHeader(RelativeLayout container) {
        return null;
    }

    @Override
    protected View onCreateContentView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.ql_home_fragment_activity_filtrate, null, false);
        hideTitleView();
        timeStart = (TextView) rootView.findViewById(R.id.time_section_start);
        timeStart.requestFocus();
        timeEnd = (TextView) rootView.findViewById(R.id.time_section_end);
        timeTemp = (TextView) rootView.findViewById(R.id.time_section_temp);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.filtrate_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        manager.setAutoMeasureEnabled(true);

        mBtnComplete = rootView.findViewById(R.id.btn_complete);
        mBtnReset = rootView.findViewById(R.id.btn_reset);

        // The adapter and the list are created before the presenter loads data, because
        // showConditions fills mAdapter and attaches it to mRecyclerView.
        mAdapter = new FiltrateAdapter();
        mAdapter.setOnFiltrateSelect(this);

        timeStart.setOnClickListener(this);
        timeEnd.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);

        mPresenter = new HomeActivitiesFiltratePresenter(this);
        mPresenter.initFiltrateDatas();

        return rootView;
    }

    /**
     * Reloads the conditions on request; this does nothing until onCreateContentView has created
     * the presenter.
     */
    public void initFiltrateDatas() {
        if (mPresenter != null) {
            mPresenter.initFiltrateDatas();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_section_start:
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // timeTemp seeds the picker's starting day. When both dates are set it takes the
                // start date being edited; otherwise it keeps the last picked day.
                if (!TextUtils.isEmpty(timeEnd.getText()) && !TextUtils.isEmpty(timeStart.getText())) {
                    timeTemp.setText(timeStart.getText());
                }
                MyDateCheckListener startDateListener = new MyDateCheckListener(getActivity(), true);
                startDateListener.handleDateCheck(rootView, timeTemp, timeTemp.getText().toString(), new IWheelDataChangeCallback() {
                    @Override
                    public void wheelDataChangeCallback(String wheelData) {
                        // The wheel reports a day as yyyy-MM-dd text, which is parsed to epoch
                        // seconds. If parsing fails, mStartTime keeps its old value and the checks
                        // below run on that value.
                        long shownStartTime = mStartTime;
                        try {
                            mStartTime = DateUtils.getDateTime(wheelData, "yyyy-MM-dd").getTime() / 1000;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // With no end chosen, any start is accepted, and the end time is forced to
                        // 0 to match the empty end field.
                        if (TextUtils.isEmpty(timeEnd.getText())) {
                            mEndTime = 0;
                            timeStart.setText(wheelData);
                            timeTemp.setText(wheelData);
                            timeStart.setTag(wheelData);
                        } else if (mStartTime > mEndTime) {
                            ToastUtil.showVerboseToast("开始时间要小于结束时间哦~");
                            // A refused start keeps the start that is shown, 0 when none is.
                            mStartTime = shownStartTime;
                        } else {
                            timeStart.setText(wheelData);
                            timeTemp.setText(wheelData);
                            timeStart.setTag(wheelData);
                        }
                        checkStatus();
                    }
                });
                break;
            case R.id.time_section_end:
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (!TextUtils.isEmpty(timeEnd.getText()) && !TextUtils.isEmpty(timeStart.getText())) {
                    timeTemp.setText(timeEnd.getText());
                }
                MyDateCheckListener endDateListener = new MyDateCheckListener(getActivity(), true);
                endDateListener.handleDateCheck(rootView, timeTemp, timeTemp.getText().toString(), new IWheelDataChangeCallback() {
                    @Override
                    public void wheelDataChangeCallback(String wheelData) {
                        // Saved so that a refused end day can be undone below.
                        long shownEndTime = mEndTime;
                        try {
                            mEndTime = DateUtils.getDateTime(wheelData, "yyyy-MM-dd").getTime() / 1000;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Mirrors the start picker: with no start chosen, the end is accepted and
                        // the start forced to 0. Otherwise an end earlier than the start is
                        // refused with a toast and the previous end restored.
                        if (TextUtils.isEmpty(timeStart.getText())) {
                            mStartTime = 0;
                            timeEnd.setText(wheelData);
                            timeEnd.setTag(wheelData);
                            timeTemp.setText(wheelData);
                        } else if (mStartTime > mEndTime) {
                            mEndTime = shownEndTime;
                            ToastUtil.showVerboseToast("结束时间要大于开始时间哦~");
                        } else {
                            timeEnd.setText(wheelData);
                            timeEnd.setTag(wheelData);
                            timeTemp.setText(wheelData);
                        }
                        checkStatus();
                    }
                });
                break;
            case R.id.btn_reset:
                resetStatus();
                break;
            case R.id.btn_complete:
                // The times are epoch seconds, or 0 for a bound not chosen. mCategory and mOpen
                // are null when nothing was picked or after a reset.
                if (onFiltrateCompleteListener != null) {
                    onFiltrateCompleteListener.onFiltrateComplete(mCategory, mOpen, mStartTime, mEndTime, true);
                }
                break;
            default:
                break;
        }
    }

    private void checkStatus() {
    }

    /**
     * Resets the conditions in both the adapter's initial and shown lists, then redraws the list.
     * Any exception, such as views that do not exist yet, is printed, and the remaining steps are
     * skipped.
     */
    public void resetStatus() {
        try {
            mStartTime = 0;
            mEndTime = 0;
            timeTemp.setText("");
            timeEnd.setText("");
            timeEnd.setTag("");
            timeStart.setText("");
            timeStart.setTag("");

            List<ConditionList> initdata = mAdapter.getInitData();
            if (initdata != null) {
                for (ConditionList conditionList : initdata) {
                    conditionList.reset();
                }
            }
            List<ConditionList> mShowData = mAdapter.getShowData();

            if (mShowData != null) {
                for (ConditionList conditionList : mShowData) {
                    conditionList.reset();
                }


            }
            mCategory = null;
            mOpen = null;
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String tempShowTime;

    @Override
    public void setPresenter(HomeActivitiesFiltrateContract.Presenter presenter) {

    }


    /**
     * Called by the presenter with the loaded groups. The adapter is attached to the list only
     * here, so the list stays empty until conditions arrive.
     */
    @Override
    public void showConditions(List<ConditionList> conditionLists) {
        dismissNoDataView();
        mAdapter.setInitDatas(conditionLists);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCategorySelect(Condition cCategory) {
        // Only stores the adapter's choice; nothing is filtered until the complete button passes
        // it on.
        mCategory = cCategory;
        checkStatus();
    }

    @Override
    public void onOpenSelect(Condition cOpen) {
        mOpen = cOpen;
        checkStatus();
    }


    OnFiltrateCompleteListener onFiltrateCompleteListener;

    public void setOnFiltrateCompleteListener(OnFiltrateCompleteListener onFiltrateCompleteListener) {
        this.onFiltrateCompleteListener = onFiltrateCompleteListener;
    }

    /**
     * Receives the chosen category, open condition and day range when the complete button is
     * pressed.
     */
    interface OnFiltrateCompleteListener {
        void onFiltrateComplete(Condition category, Condition open, long startTime, long endTime, boolean isClose);
    }

    /**
     * Epoch seconds of the chosen start and end days, 0 when not chosen. Once both days are
     * chosen, the pickers refuse any pick that would put the start after the end.
     */
    private long mStartTime;
    private long mEndTime;
}
