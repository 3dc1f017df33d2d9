/*
 * Shows one voucher's details: its review state, quantity, description and images, the logistics
 * segments it went through with each driver's sign-in and sign-out photos, and the whole transport
 * route drawn on a Baidu map. onCreate sets up the lists and views, builds the track listener,
 * then binds the adapters and asks the presenter for the voucher. showVoucher asks for the
 * logistics info, and showTrackPoints creates one LogisticsDetailVo per segment in
 * logisticsDetailMap and starts a history-track query for each. The listener pages through and
 * advances each segment's query, and draws the route, distance and duration only once every
 * segment has finished. The list fields are shared with their adapters, so they are cleared and
 * refilled in place and then the adapter is notified.
 */
package com.selverio.biz_driver.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garretra.allsale.util.TimeFormatUtil;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.bean.VoucherBean;
import com.garretra.bidding.ps_commom.widget.GridItemDecoration;
import com.selverio.biz_driver.CommonUtil;
import com.selverio.biz_driver.MapUtil;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.TrackApplication;
import com.selverio.biz_driver.callback.ILogisticsDetailCallback;
import com.selverio.biz_driver.modle.bean.LogisticsDetailVo;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;
import com.selverio.biz_driver.presenter.LogisticsDetailPresenter;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Screen reached by route path; it listens to map clicks and marker clicks and receives the
 * presenter's results through ILogisticsDetailCallback.IView.
 */
@Route(path = "/biz_driver/com/bidding/view/VoucherDetailWithLogisticsActivity")
public class VoucherDetailWithLogisticsActivity extends AsCommonActivity<LogisticsDetailPresenter> implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener, ILogisticsDetailCallback.IView {


    /**
     * Wraps the root layout and is used to set the top-level texts and visibilities.
     */
    private ViewHolder viewHolder;
    /**
     * Set from MapUtil.getInstance in initView and released in onDestroy.
     */
    private MapUtil mapUtil = null;

    private RecyclerView logisticsRecycler;
    /**
     * Holds every segment plus a second copy of the last one, so it has one more row than there
     * are segments; that extra row shows the end node.
     */
    private List<LogisticsInfoBean> logisticsList;

    private TextView infoView;
    /**
     * Built in createTrackListenerImpl before setupAdapters runs, so it exists before the load
     * chain reaches queryTrack.
     */
    private OnTrackListener trackListener = null;
    private TrackApplication trackApplication;
    /**
     * These point and marker lists are only cleared and nulled on teardown in this class.
     */
    private List<Point> startPoints = new ArrayList<Point>();
    private List<Point> endPoints = new ArrayList<Point>();
    private List<Point> halfWayPoints = new ArrayList<Point>();
    private List<Point> trackPoints = new ArrayList<Point>();
    private List<Point> routePoints = new ArrayList<Point>();
    private List<Marker> startMarkers = new ArrayList<>();
    private List<Marker> endMarkers = new ArrayList<>();
    private List<Marker> halfWayMarkers = new ArrayList<>();
    private List<Marker> poiMarkers = new ArrayList<>();
    /**
     * Taken from the "arg1" intent extra in initData.
     */
    private String voucherId;
    /**
     * Voucher image URLs; this same list instance backs the image adapter and is passed to the
     * preview screen.
     */
    private ArrayList<String> imageUrls;
    private RecyclerView signRecycler;
    private RecyclerView imageRecycler;
    /**
     * One row per segment, without the duplicate end row that logisticsList carries.
     */
    private List<LogisticsInfoBean> signList;
    /**
     * Passed to drawTrack for every segment.
     */
    private SortType sortType = SortType.asc;
    /**
     * entity标识
     */
    private HashMap<String, LogisticsDetailVo> logisticsDetailMap = new LinkedHashMap<>();

    /**
     * Removes each marker from the map, then empties the list; a null list is ignored.
     */
    private void clearMarkers(List<Marker> markers) {
        if (markers == null) {
            return;
        }
        for (Marker item : markers) {
            item.remove();
        }
        markers.clear();
    }

    /**
     * Needs initData and initView to have run first, since the adapters wrap the list fields and
     * attach to the recyclers; the last step asks for the voucher, which starts the whole load
     * chain.
     */
    private void setupAdapters() {
        //物流点数据
        logisticsRecycler.setAdapter(new CommonBaseAdapter<LogisticsInfoBean>(this, logisticsList, R.layout.u) {
            @Override
            protected void onItemClick(View v, int position) {
            }

            @Override
            protected void convert(ViewHolder holder, LogisticsInfoBean logisticsInfoBean, List<LogisticsInfoBean> datas, int position) {
                ImageView nodeIcon = holder.findView(R.id.q);
                TextView nodeText = holder.findView(R.id.d0);
                // With 3 segments the list has 4 rows: row 0 is the start, rows 1 and 2 show the
                // sign-in data of segments 2 and 3, and row 3 is the duplicate of segment 3 shown
                // as the end.
                if (position == 0) {
                    holder.setText(R.id.d0, "起点");
                    nodeIcon.setEnabled(true);
                    nodeIcon.setSelected(false);
                } else if (position == logisticsList.size() - 1) {
                    holder.setText(R.id.d0, "终点");
                    nodeIcon.setEnabled(true);
                    // In this branch the condition is always true, so the end icon is both enabled
                    // and selected.
                    nodeIcon.setSelected(position == logisticsList.size() - 1);
                } else if (logisticsInfoBean.getIsHalfWay() == 1) {
                    holder.setText(R.id.d0, "转运" + position);
                    nodeIcon.setEnabled(false);
                    nodeIcon.setSelected(false);
                } else {
                    holder.setText(R.id.d0, "");
                    nodeIcon.setEnabled(true);
                    nodeIcon.setSelected(false);
                }
                //箭头指示
                holder.setVisibility(R.id.E0, position == 0 ? View.INVISIBLE : View.VISIBLE);
                holder.setVisibility(R.id.C0, position == datas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                nodeText.setTextColor(position == logisticsList.size() - 1 ? getResources().getColor(R.color.d) : getResources().getColor(R.color.e));
                TextView tvAddressLabel = holder.findView(R.id.t0);
                tvAddressLabel.setTextColor(position == logisticsList.size() - 1 ? getResources().getColor(R.color.d) : getResources().getColor(R.color.e));
                // Only the last row shows the sign-out address and time; every other row shows
                // sign-in data.
                tvAddressLabel.setText(position == logisticsList.size() - 1 ? logisticsInfoBean.getSignOutAddress() : logisticsInfoBean.getSignInAddress());
                holder.setText(R.id.u0, position == logisticsList.size() - 1 ? logisticsInfoBean.getSignOutTime() : logisticsInfoBean.getSignInTime());
            }
        });

        //司机数据
        signRecycler.setAdapter(new CommonBaseAdapter<LogisticsInfoBean>(this, signList, R.layout.w, true) {
            @Override
            protected void onItemClick(View v, int position) {
            }

            @Override
            protected void convert(ViewHolder holder, LogisticsInfoBean logisticsInfoBean, List<LogisticsInfoBean> datas, int position) {
                RecyclerView signInRecycler = holder.findView(R.id.L);
                RecyclerView signOutRecycler = holder.findView(R.id.K);
                holder.setVisibility(R.id.z, View.VISIBLE);
                holder.setText(R.id.X, logisticsInfoBean.getDriverName());
                holder.setText(R.id.Y, logisticsInfoBean.getDriverPhone());
                signInRecycler.setLayoutManager(new GridLayoutManager(VoucherDetailWithLogisticsActivity.this, 3));
                signOutRecycler.setLayoutManager(new GridLayoutManager(VoucherDetailWithLogisticsActivity.this, 3));
                signOutRecycler.setNestedScrollingEnabled(false);
                signInRecycler.setNestedScrollingEnabled(false);
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(VoucherDetailWithLogisticsActivity.this);
                builder.setHorizontalSpacing(ScreenUtils.dip2px(VoucherDetailWithLogisticsActivity.this, 8));
                builder.setVerticalSpacing(ScreenUtils.dip2px(VoucherDetailWithLogisticsActivity.this, 8));
                GridItemDecoration gridItemDecoration = builder.build();
                // A row bound again keeps the gaps it already has.
                if (signInRecycler.getItemDecorationCount() == 0) {
                    signInRecycler.addItemDecoration(gridItemDecoration);
                    signOutRecycler.addItemDecoration(gridItemDecoration);
                }
                // The view is shown only when this segment's driver id equals the logged-in user's
                // id, compared as strings.
                holder.setVisibility(R.id.I, !String.valueOf(GlobalUserInfo.getInstance().getUserInfoBean().getId()).equals(logisticsInfoBean.getDriverId()) ? View.GONE : View.VISIBLE);
                // URLs are comma-separated; an empty string splits into one empty element, which
                // gives one placeholder cell.
                final ArrayList<String> imageList = new ArrayList<>(Arrays.asList(logisticsInfoBean.getSignInImageUrls().split(",")));
                signInRecycler.setAdapter(new CommonBaseAdapter<String>(VoucherDetailWithLogisticsActivity.this, imageList, R.layout.p) {
                    @Override
                    protected void onItemClick(View v, int position) {
                        // Opens the preview at the tapped position with the full list of this
                        // grid.
                        ARouter.getInstance()
                                .build("/biz_commom/widget/view/ImageDetailPreviewActivity")
                                .withInt("arg1", position)
                                .withStringArrayList("arg2", imageList)
                                .withTransition(R.anim.a, R.anim.b)
                                .navigation(VoucherDetailWithLogisticsActivity.this);
                    }

                    @Override
                    protected void convert(ViewHolder holder, String url, List<String> datas, int position) {
                        ImageView imageView = holder.findView(R.id.t);
                        Glide.with(VoucherDetailWithLogisticsActivity.this).load(url).placeholder(R.drawable.o).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(VoucherDetailWithLogisticsActivity.this, 4)))).into(imageView);
                    }
                });
                // The preview gets this copy while the adapter gets its own list from the same
                // split, so both hold the same URLs.
                final ArrayList<String> signOutImages = new ArrayList<>(Arrays.asList(logisticsInfoBean.getSignOutImageUrls().split(",")));
                signOutRecycler.setAdapter(new CommonBaseAdapter<String>(VoucherDetailWithLogisticsActivity.this, Arrays.asList(logisticsInfoBean.getSignOutImageUrls().split(",")), R.layout.p) {
                    @Override
                    protected void onItemClick(View v, int position) {
                        ARouter.getInstance()
                                .build("/biz_commom/widget/view/ImageDetailPreviewActivity")
                                .withInt("arg1", position)
                                .withStringArrayList("arg2", signOutImages)
                                .withTransition(R.anim.a, R.anim.b)
                                .navigation(VoucherDetailWithLogisticsActivity.this);
                    }

                    @Override
                    protected void convert(ViewHolder holder, String url, List<String> datas, int position) {
                        ImageView imageView = holder.findView(R.id.t);
                        Glide.with(VoucherDetailWithLogisticsActivity.this).load(url).placeholder(R.drawable.o).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(VoucherDetailWithLogisticsActivity.this, 4)))).into(imageView);
                    }
                });
            }
        });

        //凭证数据
        imageRecycler.setAdapter(new CommonBaseAdapter<String>(this, imageUrls, R.layout.p) {
            @Override
            protected void onItemClick(View v, int position) {
                ARouter.getInstance()
                        .build("/biz_commom/widget/view/ImageDetailPreviewActivity")
                        .withInt("arg1", position)
                        .withStringArrayList("arg2", imageUrls)
                        .withTransition(R.anim.a, R.anim.b)
                        .navigation(VoucherDetailWithLogisticsActivity.this);
            }

            @Override
            protected void convert(ViewHolder holder, String url, List<String> datas, int position) {
                ImageView imageView = holder.findView(R.id.t);
                holder.setVisibility(R.id.k, View.GONE);
                Glide.with(VoucherDetailWithLogisticsActivity.this)
                        .load(url)
                        .placeholder(R.drawable.o)
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(VoucherDetailWithLogisticsActivity.this, 4))))
                        .into(imageView);
            }
        });
        getPresenter().loadVoucher(String.valueOf(voucherId));
    }


    /**
     * 创建轨迹查询实现类
     */
    private void createTrackListenerImpl() {
        // Only onHistoryTrackCallback does work here; the distance and latest-point callbacks just
        // call the default handling.
        trackListener = new OnTrackListener() {
            @Override
            public void onDistanceCallback(DistanceResponse distanceResponse) {
                super.onDistanceCallback(distanceResponse);
            }

            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                // Total number of points for the whole query across all pages, not just this page.
                int total = response.getTotal();
                //获取entity轨迹数据
                // A response belongs to the segment whose request carries its tag; one driver may
                // carry several segments. Responses of no segment in the map are ignored. This
                // includes responses for entries dropped when the map was cleared.
                LogisticsDetailVo logisticsDetailVo = LogisticsDetailVo.findByRequestTag(logisticsDetailMap.values(), response.getTag());
                if (logisticsDetailVo == null) {
                    return;
                }
                // A failed or empty response only shows a toast, then still falls through to the
                // paging and finishing steps, so such a segment still counts toward completion.
                if (response.getStatus() != StatusCodes.SUCCESS) {
                    ToastUtil.show(response.getMessage());
                } else if (total == 0) {
                    ToastUtil.show("没有轨迹数据");
                } else {
                    List<TrackPoint> points = response.getTrackPoints();
                    if (null != points) {
                        List<LatLng> traceList = new ArrayList<>();
                        for (TrackPoint point : points) {
                            // Points near (0, 0) are dropped before conversion to map coordinates.
                            if (!CommonUtil.areNearZero(point.getLocation().getLatitude(), point.getLocation().getLongitude())) {
                                traceList.add(MapUtil.fromTraceLatLng(point.getLocation()));
                            }
                        }
                        // Points from every page and every query of a segment pile up in that
                        // segment's list.
                        logisticsDetailVo.getPoints().addAll(traceList);
                    }
                    //设置地图底部留白
                    setMapPadding(mapUtil.mapView);
                    //总里程 米
                    logisticsDetailVo.setTotalDistant(logisticsDetailVo.getTotalDistant() + response.getDistance());
                }

                //如果大于5K 翻页查询
                if (total > (logisticsDetailVo.getPageIndex() * 5000)) {
                    logisticsDetailVo.setNextFlag(false);
                    queryTrack(logisticsDetailVo);
                    return;
                }

                // When the segment is finished it is marked done; otherwise it is queried again
                // with the next flag set, for its next part.
                if (logisticsDetailVo.isFinish()) {
                    logisticsDetailVo.setEndFlag(true);
                    //所有entity轨迹都查完后再绘制
                    for (LogisticsDetailVo item : logisticsDetailMap.values()) {
                        if (!item.isEndFlag()) {
                            return;
                        }
                    }
                    List<LogisticsDetailVo> lists = new ArrayList<>(logisticsDetailMap.values());
                    //商品总运输时长 毫秒
                    long totalTimeS = lists.get(lists.size() - 1).getEndTime() - lists.get(0).getStartTime();
                    List<LatLng> traceLngs = new ArrayList<>();
                    double totalDistant = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        LogisticsDetailVo detailVo = lists.get(i);
                        traceLngs.addAll(detailVo.getPoints()); //绘制整个物流
                        // Each segment is drawn on its own with its half-way and last flags, while
                        // traceLngs gathers every point for the zoom.
                        mapUtil.drawTrack(VoucherDetailWithLogisticsActivity.this, detailVo.getPoints(), sortType, detailVo.isHalfWay(), detailVo.isLastFlag());
                        totalDistant += detailVo.getTotalDistant();
                    }
                    mapUtil.zoomToFit(traceLngs);
                    //里程
                    viewHolder.setText(R.id.W, MapUtil.formatDistance(totalDistant));
                    //运输时长
                    viewHolder.setText(R.id.y0, MapUtil.formatTime(totalTimeS));
                } else {
                    logisticsDetailVo.setNextFlag(true);
                    //下一段查询
                    queryTrack(logisticsDetailVo);
                }
            }

            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                super.onLatestPointCallback(response);
            }
        };
    }

    private void queryTrack(LogisticsDetailVo logisticsDetailVo) {
        // The same request object is reused for every page and part of a segment, so
        // findByRequestTag can match each response to it.
        trackApplication.configureRequest(logisticsDetailVo.getHistoryTrackRequest());
        logisticsDetailVo.getHistoryTrackRequest().setEntityName(logisticsDetailVo.getEntityName());
        logisticsDetailVo.getHistoryTrackRequest().setStartTime(logisticsDetailVo.getRealStartTime());
        logisticsDetailVo.getHistoryTrackRequest().setEndTime(logisticsDetailVo.getRealEndTime());
        logisticsDetailVo.getHistoryTrackRequest().setPageIndex(logisticsDetailVo.getPageIndex());
        // Must stay equal to the 5000 used in the paging check of the callback.
        logisticsDetailVo.getHistoryTrackRequest().setPageSize(5000);
        // Asynchronous; the answer arrives in trackListener.onHistoryTrackCallback.
        trackApplication.traceClient.queryHistoryTrack(logisticsDetailVo.getHistoryTrackRequest(), trackListener);
    }

    private void initData() {
        imageUrls = new ArrayList<>();
        logisticsList = new ArrayList<>();
        signList = new ArrayList<>();
        voucherId = getIntent().getStringExtra("arg1");
    }


    @Override
    protected LogisticsDetailPresenter createPresenter() {
        return new LogisticsDetailPresenter();
    }

    @Override
    public void hideLoading() {
        ToastUtil.show("上传凭证成功！");
        finish();
    }

    @Override
    public void showTrackPoints(List<LogisticsInfoBean> data) {
        // Both lists are emptied first, so null or empty data leaves them empty and hides the node
        // list.
        logisticsList.clear();
        signList.clear();
        if (data == null || data.isEmpty()) {
            logisticsRecycler.setVisibility(View.GONE);
            return;
        }
        logisticsList.addAll(data);
        signList.addAll(data);
        // The last segment is added a second time to give the extra end row.
        logisticsList.add(data.get(data.size() - 1));
        logisticsRecycler.setVisibility(View.VISIBLE);
        logisticsRecycler.getAdapter().notifyDataSetChanged();
        signRecycler.getAdapter().notifyDataSetChanged();
        // One LogisticsDetailVo per segment, keyed by the segment's id, in segment order. The
        // callback finds its segment by the tag of its track request.
        logisticsDetailMap.clear();
        for (int i = 0; i < data.size(); i++) {
            LogisticsInfoBean info = data.get(i);
            // Each segment gets its own request object, kept in its LogisticsDetailVo for every
            // later page.
            HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();
            LogisticsDetailVo item = new LogisticsDetailVo();
            item.setLastFlag(i == data.size() - 1);
            item.setHalfWay(info.getIsHalfWay() == 1);
            item.setHistoryTrackRequest(historyTrackRequest);
            // The driver's entity is queried for this segment's own times.
            item.setEntityName("entity" + info.getDriverId());
            // These parsed times feed the total-duration calculation after all segments finish.
            item.setStartTime(TimeFormatUtil.parseToMillis(info.getSignInTime()));
            item.setEndTime(TimeFormatUtil.parseToMillis(info.getSignOutTime()));
            // If two segments share an id, the later entry replaces the earlier one and keeps the
            // earlier entry's place in the order.
            logisticsDetailMap.put(String.valueOf(info.getId()), item);
            // Queries start inside the loop, so answers can arrive in any order; drawing waits for
            // all of them.
            queryTrack(item);
        }
    }

    @Override
    public void showVoucher(VoucherBean voucher) {
        // A null voucher leaves the screen as it is and starts no logistics load.
        if (voucher == null) {
            return;
        }
        // The logistics load starts only after the voucher arrives, since it needs the voucher's
        // logistics id.
        getPresenter().loadLogisticsInfo(voucher.getLogisticsId());
        //状态0 审核中 1通过 其他 不通过
        viewHolder.setText(R.id.x0, voucher.getCheckState() == 0 ? "审核中" : voucher.getCheckState() == 1 ? "通过" : "不通过");
        viewHolder.setTextColor(R.id.x0, voucher.getCheckState() == 0 ? getResources().getColor(R.color.c) : voucher.getCheckState() == 1 ? getResources().getColor(R.color.b) : getResources().getColor(R.color.g));
        // Falls back to the creation time when the update time is empty.
        viewHolder.setText(R.id.R, TextUtils.isEmpty(voucher.getUpdateTime()) ? voucher.getCreateTime() : voucher.getUpdateTime());
        // The reason row is shown only when a reason is present and hidden otherwise.
        if (!TextUtils.isEmpty(voucher.getRefuseReason())) {
            viewHolder.setVisibility(R.id.A, View.VISIBLE);
            viewHolder.setVisibility(R.id.p0, View.VISIBLE);
            viewHolder.setText(R.id.p0, voucher.getRefuseReason());
        } else {
            viewHolder.setVisibility(R.id.A, View.GONE);
        }
        // Quantity and unit are joined with no separator.
        viewHolder.setText(R.id.g, voucher.getNum() + voucher.getNumUnit());
        // With an empty description the layout's own text stays.
        if (!TextUtils.isEmpty(voucher.getDes())) {
            viewHolder.setText(R.id.q0, voucher.getDes());
        }
        imageUrls.clear();
        // Refilled in place so the adapter and the preview keep sharing this list.
        imageUrls.addAll(Arrays.asList(voucher.getImgUrl().split(",")));
        imageRecycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: lists and views must exist before setupAdapters binds them, and the
        // listener must exist before the load chain calls queryTrack.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l);
        trackApplication = TrackApplication.getInstance();
        initData();
        initView();
        createTrackListenerImpl();
        setupAdapters();
    }

    private void initView() {
        showTitle(R.string.c);
        viewHolder = new ViewHolder(getRootLayout());
        mapUtil = MapUtil.getInstance();
        // The map view is bound to the shared MapUtil, and this activity receives its marker and
        // map clicks.
        MapView mapView = findViewById(R.id.E);
        mapUtil.bindMapView(mapView);
        mapUtil.baiduMap.setOnMarkerClickListener(this);
        mapUtil.baiduMap.setOnMapClickListener(this);
        mapUtil.restoreLastLocation(trackApplication);
        ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
        // The map height is set to the screen width, making the map square.
        layoutParams.height = ScreenUtils.getScreenWidth(this);
        mapView.setLayoutParams(layoutParams);
        logisticsRecycler = viewHolder.findView(R.id.G);
        logisticsRecycler.setHasFixedSize(true);
        logisticsRecycler.setLayoutManager(new LinearLayoutManager(this));
        signRecycler = viewHolder.findView(R.id.F);
        signRecycler.setHasFixedSize(true);
        signRecycler.setLayoutManager(new LinearLayoutManager(this));
        signRecycler.setNestedScrollingEnabled(false);
        imageRecycler = viewHolder.findView(R.id.H);
        imageRecycler.setHasFixedSize(true);
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setHorizontalSpacing(ScreenUtils.dip2px(this, 8));
        builder.setVerticalSpacing(ScreenUtils.dip2px(this, 8));
        GridItemDecoration gridItemDecoration = builder.build();
        imageRecycler.addItemDecoration(gridItemDecoration);
        // Voucher photos in 3 columns with 8dp gaps, inside a scrolling parent.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imageRecycler.setNestedScrollingEnabled(false);
        viewHolder.setVisibility(R.id.D, View.VISIBLE);
        // R.id.D is shown and the frame R.id.C is hidden on this screen.
        FrameLayout frameLayout = viewHolder.findView(R.id.C);
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves a 200-pixel bottom padding on the map; it runs after each successful track response.
     */
    private void setMapPadding(MapView mapView) {
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        builder.layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode);
        builder.width(mapView.getWidth());
        builder.height(200);
        builder.point(new android.graphics.Point(0, mapView.getHeight()));
        builder.align(1, 16);
        mapUtil.baiduMap.setViewPadding(0, 0, 0, 200);
    }


    /**
     * Each list is null-checked, since onDestroy sets several of them to null.
     */
    private void clearPoints() {
        if (this.startPoints != null) {
            startPoints.clear();
        }
        if (this.endPoints != null) {
            endPoints.clear();
        }
        if (this.halfWayPoints != null) {
            halfWayPoints.clear();
        }
        if (this.trackPoints != null) {
            trackPoints.clear();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lists are cleared before being nulled; markers come off the map before their lists are
        // nulled, and the map is released last.
        if (routePoints != null) {
            routePoints.clear();
        }

        clearPoints();
        startPoints = null;
        endPoints = null;

        trackPoints = null;
        routePoints = null;
        clearAllMarkers();
        startMarkers = null;
        endMarkers = null;
        halfWayMarkers = null;
        poiMarkers = null;
        mapUtil.release();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        mapUtil.mapView.removeView(infoView);
        mapUtil.baiduMap.setViewPadding(0, 0, 0, 0);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onImagesUploaded(String imageUrls) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapUtil.pauseMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapUtil.resumeMap();
    }

    /**
     * Removes every start, end, half-way and POI marker from the map and empties their lists.
     */
    public void clearAllMarkers() {
        clearMarkers(startMarkers);
        clearMarkers(endMarkers);
        clearMarkers(halfWayMarkers);
        clearMarkers(poiMarkers);
    }
}
