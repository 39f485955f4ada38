/*
 * Lists the enterprises that match the phone, name and organisation filters passed in by the
 * launching screen, one page at a time, and hands the tapped one back to the caller. Each resume
 * clears the list and requests page 1. Each successful response appends its rows, advances
 * pageIndex and refreshes the adapter. Letting the list come to rest on its last row requests the
 * next page. A rejected or failed request shows a toast and closes the screen.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.model.EnterListResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.EnterListByPhoneNameTask;
import com.sysavio.enforcement.task.TaskManager;
import com.sysavio.enforcement.ui.adapter.EntersListAdapter;

import java.util.ArrayList;

public class EntersListActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {
    private Context context;
    private EntersListAdapter adapter;
    private ListView enterLv;

    private String phone;
    private String entername;
    private String queryType;
    private String orgCode;
    private String orgLevel;
    /**
     * Page number sent with the next request, starting at 1. It only advances after a successful
     * response, and resetList sets it back to 1.
     */
    private int pageIndex = 1;

    /**
     * Adapter position of the bottom visible row, written by onScroll and read in
     * onScrollStateChanged.
     */
    private int lastVisibleIndex;
    /**
     * Holds every row loaded since the last reset. The adapter is given this same list, so list
     * positions index straight into it.
     */
    ArrayList<Enter> entersList = new ArrayList<Enter>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android rejects a window feature requested after content is set, so this call must stay
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.enterslist_activity);

        context = this;

        initView();

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        entername = intent.getStringExtra("entername");
        queryType = intent.getStringExtra("queryType");
        orgCode = intent.getStringExtra("orgCode");
        orgLevel = intent.getStringExtra("orgLevel");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps a return to this screen from appending page 1 again after the rows
        // already shown.
        resetList();
        getEnterInfoByPhoneOrName(phone, entername);
    }

    private void initView() {
        adapter = new EntersListAdapter(context);
        enterLv = (ListView) findViewById(R.id.enter_listview);

        enterLv.setAdapter(adapter);
        enterLv.setOnScrollListener(this);
        findViewById(R.id.btn_quit).setOnClickListener(this);

        enterLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent intent = new Intent(context, DialyVisionQueryActivity.class);
                intent.putExtra("result", entersList.get(position));
                // The caller receives result code 2 with the chosen Enter under the "result"
                // extra.
                EntersListActivity.this.setResult(2, intent);
                finish();
            }
        });

    }

    /**
     * 根据企业电话号码或企业名称或获取条件去获得当前条件主题企业的主要信息.
     * 
     */
    private void getEnterInfoByPhoneOrName(String phone, String entername) {
        String msg = getString(R.string.str_get_enterinfo_by_regno);
        String failmsg = getString(R.string.str_get_enterinfo_by_regno_failed);
        EnterListByPhoneNameTask mTask = new EnterListByPhoneNameTask(this, msg, failmsg);
        TaskManager.getInstance().addTask(mTask);
        mTask.setTaskListener(new BaseTask.TaskListener<EnterListResult>() {

            @Override
            public void onSucess(EnterListResult result) {
                if (result.isOk()) {
                    // Rows are appended rather than replaced, so earlier pages stay in place.
                    // After the increment, pageIndex names the page the next scroll-triggered
                    // request will ask for.
                    entersList.addAll(result.getEnterList());
                    pageIndex++;
                    adapter.setData(entersList);
                    adapter.notifyDataSetChanged();
                }
                else {
                    Toast.makeText(context, R.string.str_get_enterinfo_by_regno_failed, Toast.LENGTH_LONG).show();
                    finish();
                }

            }

            @Override
            public void onFailed() {
                Toast.makeText(context, R.string.str_get_enterinfo_by_regno_failed, Toast.LENGTH_LONG).show();
                finish();
            }
        });
        // Positional arguments in order: phone, name, query type, org code, org level, page size,
        // page index. pageIndex is read at call time, so it must already hold the wanted page.
        mTask.execute(phone, entername, queryType + "", orgCode, orgLevel, Constant.PAGE_SIZE + "", pageIndex + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_quit:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Example: with firstVisibleItem 10 and 5 rows visible, the bottom row is 14. If the
        // adapter holds 15 rows, that is the last row, and the next page loads when scrolling
        // stops.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once scrolling stops at the last item
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (lastVisibleIndex == adapter.getCount() - 1)) {
            getEnterInfoByPhoneOrName(phone, entername);

        }

    }

    private void resetList() {
        // The rows and the page counter are reset together, so the next fetch starts at page 1
        // with an empty list.
        entersList.clear();
        pageIndex = 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resetList();
    }
}
