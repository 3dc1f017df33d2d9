/*
 * Screen where a driver clocks in or out with photos taken at the current location. Launch extras
 * choose the mode and fill the project address, tender id and logistics id. A map is bound to
 * TraceServiceUtil, and a three-column grid holds the picked photos. When a logistics id is given,
 * a list of earlier records is loaded through the presenter. Photos are uploaded either from a
 * click on R.id.u or after TransportActivity returns with RESULT_OK. onImagesUploaded then sends a
 * SignInVo or SignOutVo built from CurrentLocation. The sign callbacks switch tracking, store or
 * clear TRACE_LOGISTICS_ID and show a dialog that closes the screen after three seconds.
 */
package com.selverio.biz_driver.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.MapView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.util.FileUtil;
import com.garretra.allsale.util.TimeFormatUtil;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.GlideEngine;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.widget.GridItemDecoration;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.callback.ILogisticsRecordCallback;
import com.selverio.biz_driver.modle.bean.CurrentLocation;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;
import com.selverio.biz_driver.modle.bean.SignInVo;
import com.selverio.biz_driver.modle.bean.SignOutVo;
import com.selverio.biz_driver.presenter.LogisticsRecordPresenter;
import com.selverio.biz_driver.service.TraceServiceUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@Route(path = "/biz_driver/com/bidding/view/ClockInActivity")
public class ClockInActivity extends AsCommonActivity<LogisticsRecordPresenter> implements View.OnClickListener, ILogisticsRecordCallback.IView {

    private ViewHolder viewHolder;

    private RecyclerView photoRecyclerView;
    /**
     * Picked photo paths followed by the literal "1", which marks the add-photo cell. The marker
     * stays at the end while fewer than 9 photos are held, so a size of 1 means no photo has been
     * picked yet.
     */
    private List<String> photoPaths;
    private RecyclerView logisticsRecyclerView;
    private List<LogisticsInfoBean> logisticsList;
    /**
     * The shown result dialog. It is set to null once dismissRunnable has handled it.
     */
    private AlertDialog resultDialog;
    /**
     * View inflated for the result dialog. It also carries the delayed dismissRunnable, so
     * onDestroy removes the callback from it.
     */
    private View dialogView;

    //标的id
    private String tenderId;
    //打卡类型 0为签到，其余为签离
    private int clockType;
    //项目地址
    private String projectAddress;
    //物流id
    private int logisticsId;
    //中转司机id
    private String transportDriverId;
    //传给转运页面的参数
    private int supplierId;
    private TraceServiceUtil traceService;

    private void initData() {
        photoPaths = new ArrayList<>();
        logisticsList = new ArrayList<>();

        // Seeds the add-photo marker so the grid starts with a single empty cell that opens the
        // picker.
        photoPaths.add("1");
        // A missing arg1 defaults to 0, which is the sign-in mode.
        clockType = getIntent().getIntExtra("arg1", 0);
        projectAddress = getIntent().getStringExtra("arg2");
        tenderId = getIntent().getStringExtra("arg3");
        logisticsId = getIntent().getIntExtra("arg4", 0);
        supplierId = getIntent().getIntExtra("arg5", 0);
        getIntent().getStringExtra("arg6");
        // Must be created here, because initView binds the map to it.
        traceService = new TraceServiceUtil(this);
    }

    private void initView() {

        showTitle(R.string.h);


        viewHolder = new ViewHolder(getRootLayout(), this);
        viewHolder.getClickableView(R.id.u);

        viewHolder.getClickableView(R.id.z0);

        viewHolder.setText(R.id.e0, TimeFormatUtil.formatDate(new Date()));

        // In sign-in mode, R.id.z0 is hidden, so its click branch in onClick cannot be reached.
        if (clockType == 0) {//签到时隐藏转运
            viewHolder.setVisibility(R.id.z0, View.GONE);
            viewHolder.setText(R.id.S, getString(R.string.g));
        } else {
            viewHolder.setText(R.id.S, getString(R.string.f));
        }

        viewHolder.setText(R.id.n0, String.format("项目地址：%s", projectAddress));

        viewHolder.setText(R.id.T, TimeFormatUtil.getCurrentTime(TimeFormatUtil.TIME_PATTERN));


        logisticsRecyclerView = viewHolder.findView(R.id.G);
        logisticsRecyclerView.setHasFixedSize(true);
        logisticsRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        photoRecyclerView = viewHolder.findView(R.id.F);
        photoRecyclerView.setHasFixedSize(true);
        // Three columns. Each column is separated by 8 dp, horizontally and vertically, through
        // the decoration below.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        photoRecyclerView.setNestedScrollingEnabled(false);

        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setHorizontalSpacing(ScreenUtils.dip2px(this, 8));
        builder.setVerticalSpacing(ScreenUtils.dip2px(this, 8));
        photoRecyclerView.addItemDecoration(builder.build());

        MapView mapView = findViewById(R.id.J);
        ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
        // Sets the map height to the screen width in pixels.
        layoutParams.height = ScreenUtils.getScreenWidth(this);
        mapView.setLayoutParams(layoutParams);
        traceService.bindMapView(mapView);
    }

    /**
     * Opens the gallery with the camera allowed. It lets the user pick as many photos as fit under
     * 9 in total. For example, with 3 photos plus the marker, size is 4, so 9 - 4 + 1 = 6 more can
     * be picked. The result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.create())
                .maxSelectNum(9 - photoPaths.size() + 1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void setupAdapters() {
        // Renders logistics records as a vertical list of nodes.
        logisticsRecyclerView.setAdapter(new CommonBaseAdapter<LogisticsInfoBean>(this, logisticsList, R.layout.u) {

            @Override
            protected void onItemClick(View v, int position) {

            }

            @Override
            protected void convert(ViewHolder holder, LogisticsInfoBean item, List<LogisticsInfoBean> otherItems, int position) {
                ImageView nodeIcon = holder.findView(R.id.q);
                TextView nodeText = holder.findView(R.id.d0);
                // Row 0 is always labelled as the start point. Later rows get a transfer label
                // with their position only when isHalfWay is 1; other rows get no label.
                if (position == 0) {
                    holder.setText(R.id.d0, "起点");
                    nodeIcon.setEnabled(true);
                    nodeIcon.setSelected(false);
                } else {
                    if (item.getIsHalfWay().intValue() == 1) {   //中途打卡
                        holder.setText(R.id.d0, "转运" + position);
                        nodeIcon.setEnabled(false);
                        nodeIcon.setSelected(false);
                    } else {
                        holder.setText(R.id.d0, "");
                        nodeIcon.setEnabled(true);
                        nodeIcon.setSelected(false);
                    }
                }
                // R.id.E0 is hidden on the first row and R.id.C0 on the last. Other rows show
                // both.
                holder.setVisibility(R.id.E0, position == 0 ? View.INVISIBLE : View.VISIBLE);
                holder.setVisibility(R.id.C0, position == otherItems.size() - 1 ? View.INVISIBLE : View.VISIBLE);

                // The last record gets color d for its node text and address, and every earlier
                // one gets color e.
                nodeText.setTextColor(position == logisticsList.size() - 1 ? getResources().getColor(R.color.d) : getResources().getColor(R.color.e));

                TextView signInAddressTextView = holder.findView(R.id.t0);
                signInAddressTextView.setTextColor(position == logisticsList.size() - 1 ? getResources().getColor(R.color.d) : getResources().getColor(R.color.e));
                signInAddressTextView.setText(item.getSignInAddress());
                holder.setText(R.id.u0, item.getSignInTime());
            }
        });

        // Photo grid. A real path is loaded with Glide as a center-cropped image with 4 dp corners
        // and gets a visible delete view. The "1" marker gets an empty image and no delete view,
        // and only a click on the marker opens the picker.
        photoRecyclerView.setAdapter(new CommonBaseAdapter<String>(this, photoPaths, R.layout.p) {

            @Override
            protected void onItemClick(View v, int position) {
                if ("1".equals(photoPaths.get(position))) {
                    openPictureSelector();
                }
            }

            @Override
            protected void convert(ViewHolder holder, String item, List<String> otherItems, int position) {
                ImageView photoView = holder.findView(R.id.t);
                ImageView deletePhotoView = holder.findView(R.id.k);
                if (!"1".equals(item)) {
                    Glide.with(ClockInActivity.this).load(item).apply(new RequestOptions().transform(
                            new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(ClockInActivity.this, 4)))).into(photoView);
                    deletePhotoView.setVisibility(View.VISIBLE);
                } else {
                    photoView.setImageDrawable(null);
                    deletePhotoView.setVisibility(View.GONE);
                }
                deletePhotoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the first entry equal to this path. When the list was full there
                        // was no marker, so one is added back at the end.
                        photoPaths.remove(item);
                        // 列表满时没有添加项，删除后补回
                        if (!photoPaths.contains("1")) {
                            photoPaths.add("1");
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });

        // Records are only requested for a non-zero logistics id. The reply fills the list through
        // showRecords.
        if (logisticsId != 0) {
            logisticsRecyclerView.setVisibility(View.VISIBLE);
            getPresenter().loadLogisticsInfo(logisticsId);
        } else {
            logisticsRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows content in a dialog sized to 80% of the screen width. dismissRunnable is then
     * scheduled to dismiss it and finish the activity 3000 ms later.
     */
    private void showResultDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialogView = View.inflate(this, R.layout.m, null);
        ViewHolder dialogViewHolder = new ViewHolder(dialogView);
        dialogViewHolder.setText(R.id.v0, content);
        builder.setView(dialogView);
        //获取屏幕尺寸，对话框宽度取屏幕的80%
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        resultDialog = builder.show();
        resultDialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogView.postDelayed(dismissRunnable, 3000);
    }

    @Override
    public void showTenderRecords(List<LogisticsInfoBean> logisticsInfoBeans) {

    }

    /**
     * Replaces the list contents with the loaded records. A null or empty reply clears the backing
     * list and hides the view without notifying the adapter.
     */
    @Override
    public void showRecords(List<LogisticsInfoBean> logisticsInfoBeans) {
        logisticsList.clear();
        if (logisticsInfoBeans != null && !logisticsInfoBeans.isEmpty()) {
            logisticsList.addAll(logisticsInfoBeans);
            logisticsRecyclerView.setVisibility(View.VISIBLE);
            logisticsRecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            logisticsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts tracking and saves the current logistics id under TRACE_LOGISTICS_ID.
     */
    @Override
    public void onSignedIn() {
        traceService.setTracking(true);
        showResultDialog("打卡签到成功");
        Shared.getDefaultManager(this).putInt("TRACE_LOGISTICS_ID", logisticsId);
    }

    /**
     * Called with the image URLs after uploadFiles. Mode 0 builds a sign-in request and any other
     * mode builds a sign-out request. Both requests take the address from CurrentLocation and its
     * coordinate as "longitude,latitude". For example, longitude 116.4 and latitude 39.9 give
     * "116.4,39.9".
     */
    @Override
    public void onImagesUploaded(String signImageUrls) {
        if (clockType == 0) {
            SignInVo signInVo = new SignInVo();
            signInVo.setSignInAddress(CurrentLocation.address);
            signInVo.setSignImageUrls(signImageUrls);
            signInVo.setTenderId(tenderId + "");
            signInVo.setLogisticsId(logisticsId);
            signInVo.setSignInCoordinate(CurrentLocation.longitude + "," + CurrentLocation.latitude);
            getPresenter().signIn(signInVo);
        } else {   //打卡签离
            SignOutVo signOutVo = new SignOutVo();
            // The driver and the parent id are only filled in when a transport driver was chosen.
            if (!TextUtils.isEmpty(transportDriverId)) {
                signOutVo.setMiddleTransportDriver(transportDriverId);
                signOutVo.setParentLogisticsId(logisticsId);
            }
            signOutVo.setLogisticsId(logisticsId);
            signOutVo.setSignOutAddress(CurrentLocation.address);
            signOutVo.setSignImageUrls(signImageUrls);
            signOutVo.setTenderId(tenderId + "");
            signOutVo.setSignOutCoordinate(CurrentLocation.longitude + "," + CurrentLocation.latitude);
            if (!TextUtils.isEmpty(transportDriverId)) {  //若有中转司机 调用此接口
                getPresenter().confirmSignOut(signOutVo);
            } else {
                getPresenter().signOut(signOutVo);
            }
        }
    }

    /**
     * Stops tracking only when the presenter asks for it. The stored TRACE_LOGISTICS_ID is reset
     * to 0 in every case.
     */
    @Override
    public void onSignedOut(boolean stopTracking) {   //签离
        if (stopTracking) {
            traceService.setTracking(false);
        }
        showResultDialog("打卡签离成功");
        Shared.getDefaultManager(this).putInt("TRACE_LOGISTICS_ID", 0);
    }

    /**
     * Same handling as onSignedOut, but for a completed handover.
     */
    @Override
    public void onHandedOver(boolean stopTracking) {   //转运
        if (stopTracking) {
            traceService.setTracking(false);
        }
        showResultDialog("转运成功");
        Shared.getDefaultManager(this).putInt("TRACE_LOGISTICS_ID", 0);
    }

    @Override
    public void onClick(View v) {
        // While CurrentLocation.longitude is still 0, both branches return without any message.
        // Otherwise a size of 1 means only the marker is present, so the user is asked for a photo
        // first.
        if (v.getId() == R.id.u) {   //打卡
            if (CurrentLocation.longitude == 0) {
                return;
            }
            if (photoPaths.size() == 1) {
                ToastUtil.show("打卡前请先上传打卡照片");
            } else {
                uploadFiles();
            }
        } else if (v.getId() == R.id.z0) {   //转运
            if (CurrentLocation.longitude == 0) {
                return;
            }
            if (photoPaths.size() == 1) {
                ToastUtil.show("打卡前请先上传打卡照片");
            } else {
                // Request code 80 is matched in onActivityResult, where the chosen driver id is
                // read.
                ARouter.getInstance().build("/biz_driver/com/bidding/view/TransportActivity")
                        .withInt("arg1", supplierId).navigation(this, 80);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // traceService sees every result before the request codes are checked here.
        traceService.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 80) {
            if (resultCode == Activity.RESULT_OK) {

                // The transport flow keeps the chosen driver id and then uploads the same photos
                // that uploadFiles would.
                transportDriverId = data.getStringExtra("transport_driver_id");

                HashMap<String, File> photoMap = new HashMap<>();
                for (String photo : photoPaths) {
                    if (!"1".equals(photo)) {
                        String path = FileUtil.getFilePath(this, photo);
                        File photoFile = new File(path);
                        // Files are keyed by file name, so two picks with the same name leave only
                        // the last one in the map.
                        photoMap.put(photoFile.getName(), photoFile);
                    }
                }

                getPresenter().uploadFiles(photoMap);
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // This request code comes from openPictureSelector.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                String path = selectList.get(i).getPath();
                // Each picked path replaces the trailing marker. A new marker is added only while
                // the list holds fewer than 9 entries. For example, the 9th photo leaves 9 paths
                // and no marker.
                if ("1".equals(photoPaths.get(photoPaths.size() - 1))) {
                    photoPaths.remove(photoPaths.size() - 1);
                }
                photoPaths.add(path);
                if (photoPaths.size() < 9) {
                    photoPaths.add("1");
                }
                photoRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Collects every real photo, skipping the "1" marker, and hands the files to the presenter.
     * Its reply comes back through onImagesUploaded.
     */
    private void uploadFiles() {
        HashMap<String, File> photoMap = new HashMap<>();
        for (String photo : photoPaths) {
            if (!"1".equals(photo)) {
                String path = FileUtil.getFilePath(this, photo);
                File photoFile = new File(path);
                photoMap.put(photoFile.getName(), photoFile);
            }
        }
        getPresenter().uploadFiles(photoMap);
    }

    /**
     * Posted on dialogView by showResultDialog.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing resultDialog makes this run its dismiss and finish at most once per shown
            // dialog.
            if (resultDialog != null) {
                resultDialog.dismiss();
                resultDialog = null;
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c);
        // initData must run first, because initView reads clockType, projectAddress and
        // traceService. setupAdapters then uses the two RecyclerViews that initView found.
        initData();
        initView();
        setupAdapters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        traceService.onDestroy();
        if (dialogView != null) {
            // Drops a pending dismissRunnable so it cannot call finish after the activity is
            // destroyed.
            dialogView.removeCallbacks(dismissRunnable);
            dialogView = null;
        }
    }

    /**
     * This callback and the ones after it forward each lifecycle step to traceService after
     * calling the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
        traceService.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        traceService.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        traceService.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        traceService.onStop();
    }

    @Override
    protected LogisticsRecordPresenter createPresenter() {
        return new LogisticsRecordPresenter();
    }
}
