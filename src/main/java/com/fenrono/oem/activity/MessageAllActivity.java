/*
 * Hosts three message fragments (bulletin, notice, news) in one container and shows only the one
 * for the selected tab index. initView builds three tabs, selects index 0 and then hides the tab
 * bar, so from the visible screen only the first fragment is reached. setTabSelector swaps
 * fragments in a single transaction: it hides every fragment it knows about, then adds or shows
 * the chosen one. Before creating a fragment it looks for an existing one by tag, so after the
 * activity is recreated the fragment manager's existing instances are reused rather than
 * duplicated.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.messagefragment.MessageBulletinFragment;
import com.fenrono.oem.messagefragment.MessageNewsFragment;
import com.fenrono.oem.messagefragment.MessageNoticeFragment;

public class MessageAllActivity extends BaseActivity implements XTabLayout.OnTabSelectedListener {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.task_tab)
    XTabLayout taskTab;
    @Bind(R.id.message_content)
    FrameLayout messageContent;

    private MessageBulletinFragment messageBulletinFragment;   //公告的f
    private MessageNoticeFragment messageNoticeFragment;       //通知的f
    private MessageNewsFragment messageNewsFragment;           //消息的f

    /**
     * Index of the visible tab and fragment: 0 is bulletin, 1 is notice and 2 is news.
     */
    private int commitCode = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        titlenameTv.setText("公告");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);

        // The tabs are added in this order, so positions 0 to 2 are exactly the values
        // onTabSelected copies into commitCode.
        taskTab.addTab(taskTab.newTab().setText("公告"));
        taskTab.addTab(taskTab.newTab().setText("通知"));
        taskTab.addTab(taskTab.newTab().setText("消息"));
        taskTab.setOnTabSelectedListener(this);
        // If this select also reaches onTabSelected, setTabSelector runs twice. The second run
        // finds the fragment already stored in its field and only shows it, so no duplicate is
        // added.
        taskTab.getTabAt(commitCode).select();

        // Because the tab bar is hidden, commitCode stays 0 unless a tab is selected from code.
        taskTab.setVisibility(View.GONE);
        setTabSelector(commitCode);

        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }


    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the binder's unbind, which clears the eight view fields once the activity is
        // destroyed.
        ButterKnife.unbind(this);
    }

    /** TabLayout 的监听事件
     */
    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // Maps positions 0 to 2 directly onto commitCode. Any other position leaves commitCode
        // unchanged, so the fragment shown before stays shown.
        switch (tab.getPosition()){
            case 0:
                commitCode = 0;
                break;
            case 1:
                commitCode = 1;
                break;
            case 2:
                commitCode = 2;
                break;
        }
        taskTab.getTabAt(commitCode).select();
        setTabSelector(commitCode);
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }


    // 切换显示对应的Fragment
    private void setTabSelector(int type) {
        // After the activity is recreated the three fields start out null, but the fragment
        // manager still holds the old fragments under these tags. Looking them up here means they
        // are hidden and reused instead of being added a second time.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (messageBulletinFragment == null) messageBulletinFragment = (MessageBulletinFragment) getSupportFragmentManager().findFragmentByTag("bulletin");
        if (messageNoticeFragment == null) messageNoticeFragment = (MessageNoticeFragment) getSupportFragmentManager().findFragmentByTag("notice");
        if (messageNewsFragment == null) messageNewsFragment = (MessageNewsFragment) getSupportFragmentManager().findFragmentByTag("news");
        // All known fragments are hidden before one is shown, so only the chosen one is visible
        // after the commit. For example, type 1 hides bulletin and news and then shows or adds
        // notice.
        hideFragment(ft);
        switch (type) {
            case 0:
                if (messageBulletinFragment == null) {
                    messageBulletinFragment = new MessageBulletinFragment();
                    ft.add(R.id.message_content, messageBulletinFragment, "bulletin");
                } else {
                    ft.show(messageBulletinFragment);
                }
                break;
            case 1:
                if (messageNoticeFragment == null) {
                    messageNoticeFragment = new MessageNoticeFragment();
                    ft.add(R.id.message_content, messageNoticeFragment, "notice");
                } else {
                    ft.show(messageNoticeFragment);
                }
                break;
            case 2:
                if (messageNewsFragment == null) {
                    messageNewsFragment = new MessageNewsFragment();
                    ft.add(R.id.message_content, messageNewsFragment, "news");
                } else {
                    ft.show(messageNewsFragment);
                }
                break;
        }
        // The hide, show and add steps take effect when the manager carries out this transaction,
        // not one by one as they are called above.
        ft.commit();
    }

    // 将其他Fragment 隐藏
    private void hideFragment(FragmentTransaction transaction) {

        // Fragments still null have not been created or found yet, so they are skipped instead of
        // being passed to hide.
        if (messageBulletinFragment != null) {

            transaction.hide(messageBulletinFragment);
        }
        if (messageNoticeFragment != null) {

            transaction.hide(messageNoticeFragment);
        }
        if (messageNewsFragment != null) {

            transaction.hide(messageNewsFragment);
        }
    }
}
