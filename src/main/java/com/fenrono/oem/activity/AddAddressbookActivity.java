package com.fenrono.oem.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.AddContactsAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.ContactData;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从手机通讯录添加客户：读出通讯录里的姓名和手机号，交给服务器标出哪些已是客户(isAdd "1")，
 * 按首字母分组列出；点"添加"把该联系人建成客户。
 */
public class AddAddressbookActivity extends BaseActivity implements MyHttpResult {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.re_list)
    RecyclerView reList;

    private AddContactsAdapter addContactsAdapter;
    /**
     * 正在添加的那一行，type 2 的回复用它把该行改成"已添加"
     */
    private int addPosition = -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_addressbook);
        ButterKnife.bind(this);
        titlenameTv.setText("从通讯录添加");
        addContactsAdapter = new AddContactsAdapter(R.layout.item_add_contacts);
        reList.setLayoutManager(new LinearLayoutManager(this));
        reList.setAdapter(addContactsAdapter);
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.add_contacts) {
                    addContact(position);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<Map<String, String>> contacts = readContacts();
        if (contacts == null) {
            showMsg("读取通讯录失败");
            return;
        }
        if (contacts.size() == 0) {
            showEmpty();
            return;
        }
        showLoading();
        // 服务器按手机号过滤，回复里 isAdd 为 "1" 的已是客户
        MyHttpClient.getContactsList(this, contacts, 1);
    }

    /**
     * 读通讯录里所有的手机号，同一号码只留第一个名字。每项 {name, mobile}
     */
    private List<Map<String, String>> readContacts() {
        Map<String, String> phoneToName = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String mobile = formatPhone(cursor.getString(1));
                    if (TextUtils.isEmpty(mobile) || phoneToName.containsKey(mobile)) {
                        continue;
                    }
                    phoneToName.put(mobile, TextUtils.isEmpty(name) ? mobile : name);
                }
            }
        } catch (Exception e) {
            LogUtils.e("读取通讯录失败：" + e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : phoneToName.entrySet()) {
            Map<String, String> map = new HashMap<>();
            map.put("name", entry.getValue());
            map.put("mobile", entry.getKey());
            list.add(map);
        }
        return list;
    }

    /**
     * 去掉空格、横线和 +86 前缀，例如 "+86 138-0000-0000" 得到 "13800000000"
     */
    private String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        String s = phone.replace(" ", "").replace("-", "");
        if (s.startsWith("+86")) {
            s = s.substring(3);
        }
        return s;
    }

    private void addContact(int position) {
        ContactData.DataBeanX.DataBean item = addContactsAdapter.getData().get(position);
        addPosition = position;
        showLoading();
        MyHttpClient.AddContacts(this, item.getCustName(), item.getPhone(), 2);
    }

    private void showEmpty() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_nodata, null);
        ((TextView) view.findViewById(R.id.tv_toast)).setText("通讯录里没有联系人");
        addContactsAdapter.setEmptyView(view);
        addContactsAdapter.notifyDataSetChanged();
    }

    /**
     * 取名字的首字母作分组字母，不是英文字母开头的归到 "#"，"#" 排在最后
     */
    private String getSortLetter(String name) {
        if (!TextUtils.isEmpty(name)) {
            char c = Character.toUpperCase(name.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    @Override
    public void resultOk(String json, int type) {
        dissmissLoading();
        if (type == 1) {
            LogUtils.e("过滤手机通讯录：" + json);
            ContactData contactData = new Gson().fromJson(json, ContactData.class);
            if (contactData != null && contactData.getCode() == 200) {
                List<ContactData.DataBeanX.DataBean> list = new ArrayList<>();
                if (contactData.getData() != null && contactData.getData().getData() != null) {
                    list.addAll(contactData.getData().getData());
                }
                for (ContactData.DataBeanX.DataBean bean : list) {
                    if (bean.getIsAdd() == null) {
                        bean.setIsAdd("0");
                    }
                    bean.sortLetters = getSortLetter(bean.getCustName());
                }
                Collections.sort(list, new Comparator<ContactData.DataBeanX.DataBean>() {
                    @Override
                    public int compare(ContactData.DataBeanX.DataBean o1, ContactData.DataBeanX.DataBean o2) {
                        if (o1.sortLetters.equals(o2.sortLetters)) {
                            return 0;
                        }
                        if ("#".equals(o1.sortLetters)) {
                            return 1;
                        }
                        if ("#".equals(o2.sortLetters)) {
                            return -1;
                        }
                        return o1.sortLetters.compareTo(o2.sortLetters);
                    }
                });
                addContactsAdapter.setNewData(list);
                if (list.size() == 0) {
                    showEmpty();
                }
            } else {
                showMsg(contactData == null ? "获取通讯录失败" : contactData.getMsg());
            }
        } else if (type == 2) {
            LogUtils.e("保存手机通讯录：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData != null && successData.getCode() == 200) {
                if (addPosition >= 0 && addPosition < addContactsAdapter.getData().size()) {
                    addContactsAdapter.getData().get(addPosition).setIsAdd("1");
                    addContactsAdapter.notifyItemChanged(addPosition + addContactsAdapter.getHeaderLayoutCount());
                }
                showMsg("添加成功");
                // 客户页收到后刷新客户列表
                EventBus.getDefault().post(new Event("AddCustomerData"));
            } else {
                showMsg(successData == null ? "添加失败" : successData.getMsg());
            }
            addPosition = -1;
        }
    }

    @Override
    public void failed(Exception e, int type) {
        dissmissLoading();
        showMsg("网络异常，请稍后重试");
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
