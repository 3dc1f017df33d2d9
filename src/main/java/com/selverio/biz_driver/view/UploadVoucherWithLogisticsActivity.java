/*
 * Shows one waybill's route, the driver of each leg with their sign-in and sign-out photos, the
 * drivers' recorded tracks on a Baidu map, and a panel for uploading a voucher. On create, the
 * waybill id is read from the intent and the views and the track listener are set up. The
 * presenter is then asked for the waybill's legs, and showTrackPoints fills both lists and starts
 * one paged history-track query per leg. Track responses fill each leg's LogisticsDetailVo in
 * entityVoMap. The map and the total distance and time are drawn only once every leg is done.
 * Chosen voucher images go to the presenter for upload, onImagesUploaded submits the certificate,
 * and hideLoading closes the screen.
 */
package com.selverio.biz_driver.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.Point;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.StatusCodes;
import com.bumptech.glide.Glide;
import com.garretra.allsale.util.TimeFormatUtil;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.bean.UploadCertificateBean;
import com.garretra.bidding.ps_commom.bean.VoucherBean;
import com.garretra.bidding.ps_commom.widget.GridItemDecoration;
import com.garretra.bidding.ps_commom.widget.VoucherUploadLayoutUtil;
import com.selverio.biz_driver.CommonUtil;
import com.selverio.biz_driver.MapUtil;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.TrackApplication;
import com.selverio.biz_driver.callback.ILogisticsDetailCallback;
import com.selverio.biz_driver.modle.bean.LogisticsDetailVo;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;
import com.selverio.biz_driver.presenter.LogisticsDetailPresenter;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Opened through this route path; the caller passes the waybill id as the int extra "arg4", which
 * initData reads.
 */
@Route(path = "/biz_driver/com/bidding/view/UploadVoucherWithLogisticsActivity")
public class UploadVoucherWithLogisticsActivity extends AsCommonActivity<LogisticsDetailPresenter>
        implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener, ILogisticsDetailCallback.IView {
    /**
     * 运单id
     */
    private int logisticsId;

    /**
     * Owns the voucher picking panel; it needs onActivityResult forwarded to it and builds the
     * certificate bean once images are uploaded.
     */
    private VoucherUploadLayoutUtil voucherUploadUtil;
    private ViewHolder viewHolder;
    private RecyclerView logisticsRecyclerView;
    /**
     * Route timeline rows: one per leg, plus the last leg once more, so the final row can show the
     * sign-out end point.
     */
    private List<LogisticsInfoBean> routeList;
    /**
     * Driver card rows: one per leg, in the order the presenter returns them.
     */
    private List<LogisticsInfoBean> driverList;
    private RecyclerView driverRecyclerView;


    // 地图工具类
    private MapUtil mapUtil = null;
    /**
     * Passed unchanged to every drawTrack call.
     */
    private SortType sortType = SortType.asc;
    private TrackApplication trackApplication;

    /**
     * Built in initTrackListener, which onCreate runs before setupAdapters starts loading, because
     * queryTrack hands this listener to every request.
     */
    private OnTrackListener trackListener = null;

    /**
     * 起点集合
     */
    private List<Point> startPoints = new ArrayList<>();

    /**
     * 终点集合
     */
    private List<Point> endPoints = new ArrayList<>();

    /**
     * 转运点集合
     */
    private List<Point> midPoints = new ArrayList<>();

    /**
     * 所有转运点
     */
    private List<Point> halfWayPoints = new ArrayList<>();
    /**
     * 待推送的点集合
     */
    private List<Point> pendingPoints = new ArrayList<>();

    /**
     * 起点markers
     */
    private List<Marker> startMarkers = new ArrayList<>();

    /**
     * 终点markers
     */
    private List<Marker> endMarkers = new ArrayList<>();

    /**
     * 转运点markers
     */
    private List<Marker> midMarkers = new ArrayList<>();

    /**
     * 所有markers
     */
    private List<Marker> allMarkers = new ArrayList<>();

    /**
     * One entry per leg, keyed by the leg's id, in the order of the legs. Each holds the paging
     * state, points and distance of one leg.
     */
    private HashMap<String, LogisticsDetailVo> entityVoMap = new LinkedHashMap<>();

    /**
     * 初始化数据
     */
    private void initData() {
        // The adapters keep these same list instances, so later updates clear and refill them
        // rather than assigning new lists.
        routeList = new ArrayList<>();
        driverList = new ArrayList<>();
        Intent intent = getIntent();

        // The waybill id is 0 when the extra is missing. It is passed as is to loadLogisticsInfo
        // and to the submitted certificate.
        logisticsId = intent.getIntExtra("arg4", 0);

    }

    @Override
    protected LogisticsDetailPresenter createPresenter() {
        // Used through getPresenter to load the legs, upload the chosen files and submit the
        // certificate.
        return new LogisticsDetailPresenter();
    }

    private void initView() {
        showTitle(R.string.v);
        viewHolder = new ViewHolder(getRootLayout());
        // Listeners and the last location are applied to the shared MapUtil after it is bound to
        // this MapView; restoreLastLocation uses trackApplication, which onCreate sets before
        // initView.
        mapUtil = MapUtil.getInstance();
        MapView mapView = findViewById(R.id.E);
        mapUtil.bindMapView(mapView);
        mapUtil.baiduMap.setOnMarkerClickListener(this);
        mapUtil.baiduMap.setOnMapClickListener(this);
        mapUtil.restoreLastLocation(trackApplication);

        // The height is set to the screen width in pixels, so the map is square across the full
        // width.
        ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth(this);
        mapView.setLayoutParams(layoutParams);

        logisticsRecyclerView = viewHolder.findView(R.id.G);
        logisticsRecyclerView.setHasFixedSize(true);
        logisticsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        logisticsRecyclerView.setNestedScrollingEnabled(false);

        driverRecyclerView = viewHolder.findView(R.id.F);
        driverRecyclerView.setNestedScrollingEnabled(false);
        driverRecyclerView.setHasFixedSize(true);
        driverRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        FrameLayout voucherLayout = viewHolder.findView(R.id.C);
        // The panel reports the chosen files through onSubmit.
        voucherUploadUtil = new VoucherUploadLayoutUtil(this, voucherLayout, new VoucherUploadLayoutUtil.OnVoucherListener() {
            @Override
            public void onSubmit(HashMap<String, File> files) {
                // Chosen files go to the presenter for upload. The result comes back through
                // onImagesUploaded.
                getPresenter().uploadFiles(files);
            }
        });
    }

    /**
     * 设置地图的布局样式
     */
    private void setupMapLayout(MapView view) {
        // Only the bottom 200 px is nonzero; setViewPadding keeps the map's drawing area clear of
        // that strip until onMapClick resets it.
        final int bottomPadding = 200;
        final int leftPadding = 0;
        final int topPadding = 0;
        final int rightPadding = 0;
        // 构造布局参数
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        // 设置布局模式
        builder.layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode);
        // 设置宽度
        builder.width(view.getWidth());
        // 设置高度
        builder.height(bottomPadding);
        // 设置绘制区域相对于地图左上角坐标偏移量
        builder.point(new android.graphics.Point(0, view.getHeight()));
        // 设置对齐方式
        builder.align(1, 16);
        // 设置地图显示区域四周的边界空间
        mapUtil.baiduMap.setViewPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    /**
     * 轨迹查询监听器
     */
    private void initTrackListener() {
        // Only onHistoryTrackCallback does work; the other two callbacks defer to the default
        // listener.
        trackListener = new OnTrackListener() {


            /**
             * 获取实时位置回调
             */
            @Override
            public void onLatestPointCallback(LatestPointResponse response) {


                super.onLatestPointCallback(response);
            }


            /**
             * 获取行驶里程回调
             */
            @Override
            public void onDistanceCallback(DistanceResponse response) {

                super.onDistanceCallback(response);
            }


            /**
             * 获取历史轨迹回调
             */
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                // total is the point count of the leg's whole query, which is compared below with
                // the pages fetched so far.
                int total = response.getTotal();
                // A response belongs to the leg whose request carries its tag; one driver may have
                // several legs. Responses of no leg in entityVoMap are ignored.
                LogisticsDetailVo vo = LogisticsDetailVo.findByRequestTag(entityVoMap.values(), response.getTag());
                if (vo == null) {
                    return;
                }
                // A failed or empty answer still ends its window below, so the other legs are drawn.
                if (response.getStatus() != StatusCodes.SUCCESS) {
                    ToastUtil.show(response.getMessage());
                } else if (total == 0) {
                    ToastUtil.show("没有轨迹数据");
                }

                List<LatLng> points = new ArrayList<>();

                List<TrackPoint> trackPoints = response.getTrackPoints();
                if (null != trackPoints) {
                    List<LatLng> tempPoints = new ArrayList<>();
                    // Each point is converted from the trace model to a map LatLng. A point that
                    // CommonUtil.areNearZero flags for its latitude and longitude is dropped, so a
                    // page can add fewer points than it returned.
                    for (TrackPoint trackPoint : trackPoints) {
                        // 跳过无效坐标
                        if (!CommonUtil.areNearZero(
                                trackPoint.getLocation().getLatitude(),
                                trackPoint.getLocation().getLongitude())) {
                            LatLng latLng = MapUtil.fromTraceLatLng(trackPoint.getLocation());
                            tempPoints.add(latLng);
                        }
                    }
                    points.addAll(tempPoints);
                }
                // Pages append to the leg's points in the order they arrive.
                vo.getPoints().addAll(points);

                // Every response applies the 200 px bottom padding again, even after a map tap has
                // cleared it.
                setupMapLayout(mapUtil.mapView);

                // Each page's distance is added, so the leg's total covers all of its pages and
                // queries.
                vo.setTotalDistant(vo.getTotalDistant() + response.getDistance());
                // The limit is the page index times 5000, the page size set in queryTrack. For
                // example, with total 12000, page index 2 gives 10000 and 12000 > 10000 asks for
                // more, while page index 3 gives 15000 and stops paging.
                int pageSize = vo.getPageIndex() * 5000;
                if (total > pageSize) {
                    //有下一页
                    vo.setNextFlag(false);
                    queryTrack(vo);
                } else {
                    //没有下一页
                    if (vo.isFinish()) {
                        // Responses arrive asynchronously, one chain per leg. Each finished
                        // leg marks itself done, and only the callback that finds every entry
                        // in entityVoMap done goes on to draw. Any earlier callback returns here
                        // without drawing.
                        vo.setEndFlag(true);
                        Collection<LogisticsDetailVo> values = entityVoMap.values();
                        for (LogisticsDetailVo value : values) {
                            if (!value.isEndFlag()) {
                                return;
                            }
                        }
                        // All tracks are drawn and the totals summed in one pass, so the distance
                        // and time labels cover every leg together. Iteration follows the order of
                        // the legs.
                        List<LogisticsDetailVo> voList = new ArrayList<>(entityVoMap.values());
                        // The sums start at zero and take in every leg, including a leg whose
                        // query failed or came back empty.
                        double allDistant = 0.0;
                        long allTime = 0;
                        List<LatLng> allPoints = new ArrayList<>();
                        for (int i = 0; i < voList.size(); i++) {
                            LogisticsDetailVo legVo = voList.get(i);
                            allPoints.addAll(legVo.getPoints());
                            // Each leg is drawn as its own track, with its halfway and last flags.
                            mapUtil.drawTrack(UploadVoucherWithLogisticsActivity.this, legVo.getPoints(), sortType, legVo.isHalfWay(), legVo.isLastFlag());
                            allDistant += legVo.getTotalDistant();
                            // Time comes from the sign-in and sign-out times parsed in
                            // showTrackPoints, not from the track points.
                            allTime += legVo.getEndTime() - legVo.getStartTime();
                        }
                        // The view is fitted to the points of every leg together, so the whole
                        // route is framed.
                        mapUtil.zoomToFit(allPoints);
                        viewHolder.setText(R.id.W, MapUtil.formatDistance(allDistant));
                        viewHolder.setText(R.id.y0, MapUtil.formatTime(allTime));

                    } else {
                        // Paging is done but the leg is not finished, so nextFlag is set and the
                        // leg is queried again; queryTrack reads the window from getRealStartTime
                        // and getRealEndTime on each call.
                        vo.setNextFlag(true);
                        queryTrack(vo);
                    }
                }
            }

        };

    }

    /**
     * 轨迹查询
     */
    private void queryTrack(LogisticsDetailVo vo) {
        // configureRequest runs first, and then the entity, time window and paging are set on top
        // of it. The vo's one request object is reused for every page of that leg.
        trackApplication.configureRequest(vo.getHistoryTrackRequest());
        vo.getHistoryTrackRequest().setEntityName(vo.getEntityName());
        // 开始时间
        vo.getHistoryTrackRequest().setStartTime(vo.getRealStartTime());
        // 结束时间
        vo.getHistoryTrackRequest().setEndTime(vo.getRealEndTime());
        vo.getHistoryTrackRequest().setPageIndex(vo.getPageIndex());
        // This must match the 5000 in the callback's page check, or paging stops early or asks for
        // pages that do not exist.
        vo.getHistoryTrackRequest().setPageSize(5000);
        // 查询历史轨迹
        trackApplication.traceClient.queryHistoryTrack(vo.getHistoryTrackRequest(), trackListener);
    }

    /**
     * 标记点击事件回调
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks unhandled here.
        return false;
    }

    /**
     * 地图点击事件回调
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // A tap drops the bottom padding set by setupMapLayout; the next track response sets it
        // again.
        mapUtil.baiduMap.setViewPadding(0, 0, 0, 0);
    }

    /**
     * 地图兴趣点点击事件回调
     */
    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }


    private void setupAdapters() {
        logisticsRecyclerView.setAdapter(new CommonBaseAdapter<LogisticsInfoBean>(this, routeList, R.layout.u) {

            @Override
            protected void convert(ViewHolder holder, LogisticsInfoBean entity, List<LogisticsInfoBean> data, int position) {

                ImageView nodeIcon = holder.findView(R.id.q);
                TextView nodeText = holder.findView(R.id.d0);
                // Labels: the first row is 起点 and the last is 终点. A middle row is "转运" plus its
                // position for a halfway leg and blank otherwise. For example, three legs with
                // only the second halfway give four rows: 起点, 转运1, blank, 终点.
                if (position == 0) {
                    //起点
                    holder.setText(R.id.d0, "起点");
                    nodeIcon.setEnabled(true);
                    nodeIcon.setSelected(false);
                } else if (position == routeList.size() - 1) {
                    //终点
                    holder.setText(R.id.d0, "终点");
                    nodeIcon.setEnabled(true);
                    nodeIcon.setSelected(position == routeList.size() - 1);
                } else {
                    //如果是转运点
                    if (entity.getIsHalfWay() == 1) {
                        holder.setText(R.id.d0, "转运" + position);
                        nodeIcon.setEnabled(false);
                        nodeIcon.setSelected(false);
                    } else {
                        holder.setText(R.id.d0, "");
                        nodeIcon.setEnabled(true);
                        nodeIcon.setSelected(false);
                    }
                }
                // Connector lines are hidden above the first row and below the last; data is
                // routeList, so both size checks agree.
                holder.setVisibility(R.id.E0, position == 0 ? View.INVISIBLE : View.VISIBLE);
                holder.setVisibility(R.id.C0, position == data.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                nodeText.setTextColor(position == routeList.size() - 1 ? getResources().getColor(R.color.d) : getResources().getColor(R.color.e));
                TextView addressView = holder.findView(R.id.t0);
                addressView.setTextColor(position == routeList.size() - 1 ? getResources().getColor(R.color.d) : getResources().getColor(R.color.e));
                // The last row is the repeated final leg, so it shows that leg's sign-out address
                // and time; every other row shows its own leg's sign-in values.
                addressView.setText(position == routeList.size() - 1 ? entity.getSignOutAddress() : entity.getSignInAddress());
                holder.setText(R.id.u0, position == routeList.size() - 1 ? entity.getSignOutTime() : entity.getSignInTime());
            }

            @Override
            protected void onItemClick(View v, int position) {
            }

        });
        driverRecyclerView.setAdapter(new CommonBaseAdapter<LogisticsInfoBean>(this, driverList, R.layout.w) {
            @Override
            protected void convert(ViewHolder holder, LogisticsInfoBean entity, List<LogisticsInfoBean> data, int position) {

                RecyclerView signInImages = holder.findView(R.id.L);
                RecyclerView signOutImages = holder.findView(R.id.K);
                holder.setVisibility(R.id.z, View.VISIBLE);
                holder.setText(R.id.X, entity.getDriverName());
                holder.setText(R.id.Y, entity.getDriverPhone());

                // Each driver card shows the name and phone, then two 3-column photo grids,
                // sign-in and sign-out, with 8 dp gaps.
                signInImages.setLayoutManager(new GridLayoutManager(UploadVoucherWithLogisticsActivity.this, 3));
                signOutImages.setLayoutManager(new GridLayoutManager(UploadVoucherWithLogisticsActivity.this, 3));
                signOutImages.setNestedScrollingEnabled(false);
                signInImages.setNestedScrollingEnabled(false);

                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(UploadVoucherWithLogisticsActivity.this);
                //设置分隔条的粗细程度，单位：px
                builder.setHorizontalSpacing(ScreenUtils.dip2px(UploadVoucherWithLogisticsActivity.this, 8));
                //设置分隔条的粗细程度，单位：px
                builder.setVerticalSpacing(ScreenUtils.dip2px(UploadVoucherWithLogisticsActivity.this, 8));
                GridItemDecoration decoration = builder.build();

                // A row bound again keeps the gaps it already has.
                if (signInImages.getItemDecorationCount() == 0) {
                    signInImages.addItemDecoration(decoration);
                    signOutImages.addItemDecoration(decoration);
                }

                // The view is shown only when the card's driver id equals the logged-in user's id
                // as a string, and hidden otherwise.
                holder.setVisibility(R.id.I, !TextUtils.equals(entity.getDriverId(), String.valueOf(GlobalUserInfo.getInstance().getUserInfoBean().getId())) ? View.GONE : View.VISIBLE);
                // URLs are split on commas, one grid cell each; an empty string still gives one
                // entry, and so one cell.
                CommonBaseAdapter<String> signInImageAdapter = new CommonBaseAdapter<String>(UploadVoucherWithLogisticsActivity.this, Arrays.asList(entity.getSignInImageUrls().split(",")), R.layout.p) {
                    @Override
                    protected void convert(ViewHolder holder, String data, List<String> datas, int position) {
                        ImageView imgUrl = holder.findView(R.id.t);
                        Glide.with(UploadVoucherWithLogisticsActivity.this).load(data)
                                .placeholder(R.drawable.o)
                                .apply(new com.bumptech.glide.request.RequestOptions()
                                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ScreenUtils.dip2px(UploadVoucherWithLogisticsActivity.this, 4))))

                                .into(imgUrl);
                    }

                    @Override
                    protected void onItemClick(View v, int position) {

                    }
                };

                // The sign-out photos are built the same way from their own comma-separated URLs.
                CommonBaseAdapter<String> signOutImageAdapter = new CommonBaseAdapter<String>(UploadVoucherWithLogisticsActivity.this, Arrays.asList(entity.getSignOutImageUrls().split(",")), R.layout.p) {
                    @Override
                    protected void convert(ViewHolder holder, String data, List<String> datas, int position) {
                        ImageView imgUrl = holder.findView(R.id.t);
                        Glide.with(UploadVoucherWithLogisticsActivity.this).load(data)
                                .placeholder(R.drawable.o)
                                .placeholder(R.drawable.o)
                                .apply(new com.bumptech.glide.request.RequestOptions()
                                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ScreenUtils.dip2px(UploadVoucherWithLogisticsActivity.this, 4))))

                                .into(imgUrl);
                    }

                    @Override
                    protected void onItemClick(View v, int position) {

                    }
                };
                // New image adapters are made on every bind, so a reused row shows the current
                // leg's photos.
                signInImages.setAdapter(signInImageAdapter);
                signOutImages.setAdapter(signOutImageAdapter);
            }

            @Override
            protected void onItemClick(View v, int position) {

            }
        });
        // Loading starts only after both adapters are set, because showTrackPoints notifies them
        // through getAdapter.
        getPresenter().loadLogisticsInfo(logisticsId);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up any views.
        setContentView(R.layout.l);

        // This must be set before initView, which passes it to restoreLastLocation, and before any
        // queryTrack.
        trackApplication = TrackApplication.getInstance();
        initData();
        initView();
        initTrackListener();
        setupAdapters();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理资源
        if (null != pendingPoints) {
            pendingPoints.clear();
        }
        clearPointLists();

        startPoints = null;
        endPoints = null;
        halfWayPoints = null;
        pendingPoints = null;

        // 清除覆盖物
        clearMarkers();

        startMarkers = null;
        endMarkers = null;
        midMarkers = null;
        allMarkers = null;

        // The shared map utility is released last, after the markers are removed from its map.
        mapUtil.release();
    }


    @Override
    protected void onPause() {
        super.onPause();

        // The map's pause and resume follow the activity's lifecycle.
        mapUtil.pauseMap();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mapUtil.resumeMap();
    }

    @Override
    public void showVoucher(VoucherBean voucherBean) {
    }

    /**
     * 清除所有标记
     */
    public void clearMarkers() {
        // Each list's markers are removed from the map, then the list is emptied.
        removeMarkers(startMarkers);
        removeMarkers(endMarkers);
        removeMarkers(midMarkers);
        removeMarkers(allMarkers);
    }

    /**
     * 清除点集合
     */
    private void clearPointLists() {
        if (null != startPoints) {
            startPoints.clear();
        }
        if (null != endPoints) {
            endPoints.clear();
        }
        if (null != midPoints) {
            midPoints.clear();
        }
        if (null != halfWayPoints) {
            halfWayPoints.clear();
        }
    }

    /**
     * 清除markers
     */
    private void removeMarkers(List<Marker> markers) {
        // The lists are null after onDestroy, so they are skipped then.
        if (null == markers) {
            return;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the voucher panel receives the result of picking images.
        voucherUploadUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImagesUploaded(String imageUrls) {
        // The reply holds the uploaded image URLs. They are appended with a comma to any
        // URLs already chosen. For example, "a,b" plus "c" gives "a,b,c". The certificate is then
        // submitted for this waybill.
        UploadCertificateBean uploadCertificateBean = voucherUploadUtil.buildUploadBean();
        uploadCertificateBean.setImageUrls(!TextUtils.isEmpty(uploadCertificateBean.getImageUrls()) ? uploadCertificateBean.getImageUrls() + "," + imageUrls : imageUrls);
        uploadCertificateBean.setLogisticsId(logisticsId);
        getPresenter().submitCertificate(uploadCertificateBean);

    }

    @Override
    public void hideLoading() {
        // Any hideLoading call from the presenter is taken as a successful upload: a toast is
        // shown and the screen closes.
        ToastUtil.show("上传凭证成功！");
        finish();
    }

    @Override
    public void showTrackPoints(List<LogisticsInfoBean> logisticsInfoBeans) {
        // The lists are cleared first, so a repeated call replaces the rows. On null or empty
        // input, the route list is hidden, the driver list is left empty, and no track is queried.
        routeList.clear();
        driverList.clear();
        if (logisticsInfoBeans == null || logisticsInfoBeans.isEmpty()) {
            logisticsRecyclerView.setVisibility(View.GONE);
            return;
        }
        routeList.addAll(logisticsInfoBeans);
        driverList.addAll(logisticsInfoBeans);

        //添加终点
        routeList.add(logisticsInfoBeans.get(logisticsInfoBeans.size() - 1));
        logisticsRecyclerView.setVisibility(View.VISIBLE);
        logisticsRecyclerView.getAdapter().notifyDataSetChanged();
        driverRecyclerView.getAdapter().notifyDataSetChanged();
        // The map is cleared so legs from an earlier load cannot hold back the all-done check.
        // Legs are put in order, and two beans with the same id keep only the later vo.
        entityVoMap.clear();
        for (int i = 0; i < logisticsInfoBeans.size(); i++) {
            LogisticsInfoBean logisticsInfoBean = logisticsInfoBeans.get(i);
            HistoryTrackRequest request = new HistoryTrackRequest();
            LogisticsDetailVo vo = new LogisticsDetailVo();
            // Only the final leg gets the last flag; the halfway flag is set when isHalfWay is 1.
            vo.setLastFlag(i == logisticsInfoBeans.size() - 1);
            vo.setHalfWay(logisticsInfoBean.getIsHalfWay() == 1);
            vo.setHistoryTrackRequest(request);
            // The driver's entity is queried; two legs of one driver query it each for their own
            // times. Responses are matched back by the request's tag.
            vo.setEntityName("entity" + logisticsInfoBean.getDriverId());
            // The parsed sign-in and sign-out times are summed later for the total time label.
            vo.setStartTime(TimeFormatUtil.parseTime(logisticsInfoBean.getSignInTime()));
            vo.setEndTime(TimeFormatUtil.parseTime(logisticsInfoBean.getSignOutTime()));
            entityVoMap.put(String.valueOf(logisticsInfoBean.getId()), vo);
            // Each leg's query starts at once, so responses from different legs can return in any
            // order.
            queryTrack(vo);
        }
    }
}
