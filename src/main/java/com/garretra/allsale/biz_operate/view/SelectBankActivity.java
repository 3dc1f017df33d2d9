/*
 * Lets the user pick one bank name from a list the presenter loads, filtered by a search box, and
 * returns the pick to the caller. allBanks holds every name received and shownBanks holds the
 * names currently listed. Loading and filtering change shownBanks in place and then notify the
 * adapter built on it. A tap returns the tapped name under arg1 with RESULT_OK and closes the
 * screen, while the name passed in under arg1 marks the current choice in the list.
 */
package com.garretra.allsale.biz_operate.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.allsale.biz_operate.R;
import com.garretra.allsale.biz_operate.callback.IAuthenticateIDCallback;
import com.garretra.allsale.biz_operate.presenter.AuthenticateIdInfoPresenter;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/biz_operate/view/SelectBankActivity")
public class SelectBankActivity extends AsCommonActivity<AuthenticateIdInfoPresenter> implements View.OnClickListener, IAuthenticateIDCallback.IView {

    private List<String> allBanks;
    private List<String> shownBanks;
    private String selectedBank;
    private EditText searchInput;
    private RecyclerView bankList;

    /**
     * Both lists must exist before setupAdapter hands shownBanks to the adapter and before any
     * load or search fills them.
     */
    private void initData() {
        selectedBank = getIntent().getStringExtra("arg1");

        allBanks = new ArrayList<>();
        shownBanks = new ArrayList<>();
    }

    private void initView() {
        showTitle(R.string.k);
        ViewHolder holder = new ViewHolder(getRootLayout());
        searchInput = holder.findView(R.id.q);
        bankList = holder.findView(R.id.A);
        bankList.setLayoutManager(new LinearLayoutManager(this));
        bankList.setHasFixedSize(true);
    }

    private void setupAdapter() {
        CommonBaseAdapter<String> adapter = new CommonBaseAdapter<String>(this, shownBanks, R.layout.i) {
            @Override
            protected void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // position indexes the list as currently filtered, so the name returned is the one
                // the user saw.
                intent.putExtra("arg1", dataList.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            protected void convert(ViewHolder holder, String data, List<String> list, int position) {
                holder.setText(R.id.F, data);
                // With no current choice the mark's visibility is never set and stays as the
                // layout defines it; otherwise it shows only on an exact name match.
                if (!TextUtils.isEmpty(selectedBank)) {
                    holder.setVisibility(R.id.w, selectedBank.equals(data) ? View.VISIBLE : View.GONE);
                }
            }
        };

        bankList.setAdapter(adapter);

        // Loaded after setAdapter, so showBankList and the search watcher always find an adapter
        // to notify.
        getPresenter().loadBankList();
    }

    private void watchSearch() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-sensitive substring test, and every name contains the empty
                // string, so clearing the search brings back all names. Example: with "ABC Bank"
                // and "XYZ Bank", typing "AB" keeps only the first.
                String bank = searchInput.getText().toString();

                shownBanks.clear();
                for (String b : allBanks) {
                    if (b.contains(bank)) {
                        shownBanks.add(b);
                    }
                }

                bankList.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g);

        initData();
        initView();
        setupAdapter();
        watchSearch();
    }

    /**
     * These callbacks belong to IAuthenticateIDCallback.IView; this screen acts only on
     * showBankList.
     */
    @Override
    public void onAuthenticateSuccess() {

    }

    @Override
    public void submitAuthenticateForm(String idCardImgUrl) {

    }

    @Override
    public void showBankList(List<String> banks) {
        // A null or empty result returns right after the clear, leaving nothing listed.
        shownBanks.clear();
        if (banks == null || banks.isEmpty()) {
            return;
        }

        // The whole result is listed even if a search is already typed; the filter applies again
        // on the next text change.
        shownBanks.addAll(banks);
        allBanks.addAll(banks);

        bankList.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected AuthenticateIdInfoPresenter createPresenter() {
        return new AuthenticateIdInfoPresenter();
    }

    @Override
    public void onSmsCodeSent() {

    }

    @Override
    public void onClick(View v){

    }
}
