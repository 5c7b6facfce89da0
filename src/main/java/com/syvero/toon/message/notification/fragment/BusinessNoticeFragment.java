/*
 * Fragment that shows the unread notice count stored by MessageProvider. It reads the count again
 * whenever the fragment comes back into view.
 */
package com.syvero.toon.message.notification.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.message.router.MessageProvider;

/**
 * 消息tab: 通知的未读数
 */
public class BusinessNoticeFragment extends Fragment {

    private TextView mUnreadView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_notice, container, false);
        mUnreadView = (TextView) view.findViewById(R.id.notice_unread);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on resume because the count can change while another screen is in front, for
        // example when a clearAllUnRead route sets it to 0.
        showUnreadCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment in a transaction does not call onResume, so becoming
        // visible needs its own refresh.
        if (!hidden) {
            showUnreadCount();
        }
    }

    private void showUnreadCount() {
        mUnreadView.setText(getString(R.string.notice_unread_count, MessageProvider.getUnreadCount()));
    }
}
