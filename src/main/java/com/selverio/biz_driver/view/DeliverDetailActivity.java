/*
 * Shows one delivery's details: a map of the driver's recorded track for each stop, a list of
 * stops, and the stops' loading and unloading photos. onCreate reads the delivery id, binds the
 * map and lists, builds the track listener and attaches adapters, then asks the presenter to load
 * the stops. showTrackPoints fills both lists and starts one paged history-track query per stop.
 * onHistoryTrackCallback gathers each stop's points and distance into its LogisticsDetailVo in
 * entityVoMap. Once every stop has finished, it draws all tracks together, fits the map to them
 * and shows the total distance and time.
 */
package com.selverio.biz_driver.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
 * 运货详情
 */
@Route(path = "/biz_driver/com/bidding/view/DeliverDetailActivity")
public class DeliverDetailActivity extends AsCommonActivity<LogisticsDetailPresenter>
        implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener, ILogisticsDetailCallback.IView {

    /**
     * Shared application object whose traceClient sends every history-track query and which
     * configures each request before it is sent.
     */
    private TrackApplication trackApp = null;
    // 地图工具
    private MapUtil mapUtil = null;
    // 轨迹监听器
    private OnTrackListener trackListener = null;

    // 起点图标
    private List<Point> startPoints = new ArrayList<Point>();
    // 终点图标
    private List<Point> endPoints = new ArrayList<Point>();
    // 中转点图标
    private List<Point> halfWayPoints = new ArrayList<Point>();
    // 轨迹点集合
    private List<Point> trackPoints = new ArrayList<Point>();

    // 路线覆盖物集合
    private List<Point> routePoints = new ArrayList<Point>();

    // 起点图标覆盖物
    private List<Marker> startMarkers = new ArrayList<Marker>();
    // 终点图标覆盖物
    private List<Marker> endMarkers = new ArrayList<Marker>();
    // 中转点图标覆盖物
    private List<Marker> halfWayMarkers = new ArrayList<Marker>();
    // poi覆盖物集合
    private List<Marker> poiMarkers = new ArrayList<Marker>();

    // 轨迹分页大小
    private static final int PAGE_SIZE = 5000;
    // 轨迹排序规则
    private SortType sortType = SortType.asc;

    /**
     * Delivery to load, read from the intent extra "arg1"; it is 0 when the extra is absent.
     */
    private int deliverId;

    private TextView mapTipView;
    /**
     * Wraps the content view and is used for findView and setText on the route list and the
     * distance and time labels.
     */
    private ViewHolder viewHolder;

    // 实体管理对象，按签到顺序保存
    private HashMap<String, LogisticsDetailVo> entityVoMap = new LinkedHashMap<String, LogisticsDetailVo>();

    /**
     * Route list with one row per stop, plus a final row for the last stop's sign-out.
     */
    private RecyclerView logisticsListView;
    /**
     * Rows of the route list: every stop in order, then the last stop again so it can show as the
     * end point.
     */
    private List<LogisticsInfoBean> routeNodes;
    /**
     * Rows of the photo list: every stop once, holding that stop's sign-in and sign-out image
     * URLs.
     */
    private List<LogisticsInfoBean> photoItems;
    private RecyclerView photoListView;


    /**
     * Gives the base activity its presenter, which getPresenter() returns when initAdapters asks
     * it to load the stops.
     */
    @Override
    protected LogisticsDetailPresenter createPresenter() {
        return new LogisticsDetailPresenter();
    }

    @Override
    public void showVoucher(VoucherBean voucher) {

    }

    @Override
    public void onImagesUploaded(String imageUrls) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * The order matters: readIntent creates the row lists and reads deliverId, and initView
     * creates the list views. Both must run before initAdapters, which binds those lists and
     * starts the load. initTrackListener also runs before that load, so the listener exists before
     * any query is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e);
        trackApp = TrackApplication.getInstance();
        readIntent();
        initView();
        initTrackListener();
        initAdapters();
    }

    /**
     * Attaches one adapter per list over routeNodes and photoItems. Then it starts loading, and
     * showTrackPoints later fills those same lists in place and notifies the adapters.
     */
    private void initAdapters() {
        logisticsListView.setAdapter(new CommonBaseAdapter<LogisticsInfoBean>(this, routeNodes, R.layout.u) {
            @Override
            protected void convert(ViewHolder holder, LogisticsInfoBean logisticsInfoBean, List<LogisticsInfoBean> data, int position) {
                // The route dot is shown in three states. Enabled and not selected marks the start
                // or a plain stop, enabled and selected marks the end, and disabled marks a
                // transfer stop.
                ImageView startEndPointImg = holder.findView(R.id.q);
                TextView nodeNameView = holder.findView(R.id.d0);
                // The start check comes first, so position 0 is the start even when it is a
                // transfer stop. With one stop, routeNodes holds two rows: row 0 is the start and
                // row 1 is the end.
                if (position == 0) {
                    holder.setText(R.id.d0, "起点");
                    startEndPointImg.setEnabled(true);
                    startEndPointImg.setSelected(false);
                } else {
                    // The final row is the duplicated last stop, so it shows as the end.
                    if (position == routeNodes.size() - 1) {
                        holder.setText(R.id.d0, "终点");
                        startEndPointImg.setEnabled(true);
                        startEndPointImg.setSelected(position == routeNodes.size() - 1);
                    } else {
                        // Middle rows are labelled by position; a transfer stop at position 2
                        // reads "转运2", and a plain middle stop gets an empty label.
                        if (logisticsInfoBean.getIsHalfWay() == 1) {
                            holder.setText(R.id.d0, "转运" + position);
                            startEndPointImg.setEnabled(false);
                            startEndPointImg.setSelected(false);
                        } else {
                            holder.setText(R.id.d0, "");
                            startEndPointImg.setEnabled(true);
                            startEndPointImg.setSelected(false);
                        }
                    }
                }
                // 显示上部分的线
                holder.setVisibility(R.id.E0, position == 0 ? View.INVISIBLE : View.VISIBLE);
                // 显示下部分的线
                holder.setVisibility(R.id.C0, position == data.size() - 1 ? View.INVISIBLE : View.VISIBLE);

                // Only the end row uses R.color.d for the name and address; every other row uses
                // R.color.e.
                nodeNameView.setTextColor(getResources().getColor(position == routeNodes.size() - 1 ? R.color.d : R.color.e));
                TextView addressView = holder.findView(R.id.t0);
                addressView.
                        setTextColor(getResources()
                                .getColor(position == routeNodes.size() - 1 ? R.color.d : R.color.e));
                // The end row shows the last stop's sign-out address and time, while every other
                // row shows its stop's sign-in address and time. Because of this, the last stop
                // appears twice: once as it arrives and once as it leaves.
                addressView.setText(position == routeNodes.size() - 1 ?
                        logisticsInfoBean.getSignOutAddress() : logisticsInfoBean.getSignInAddress()
                );

                holder.setText(R.id.u0, position == routeNodes.size() - 1 ?
                        logisticsInfoBean.getSignOutTime() : logisticsInfoBean.getSignInTime());
            }

            @Override
            protected void onItemClick(View v, int position) {

            }
        });

        // Each photo row builds two nested three-column image grids, one for sign-in and one for
        // sign-out, from that stop's comma-separated URL strings.
        photoListView.setAdapter(new CommonBaseAdapter<LogisticsInfoBean>(this, photoItems, R.layout.w, true) {
            @Override
            protected void convert(ViewHolder holder, LogisticsInfoBean item, List<LogisticsInfoBean> data, int position) {
                RecyclerView signInImgListView = holder.findView(R.id.L);
                RecyclerView signOutImgListView = holder.findView(R.id.K);

                // A layout manager is set on every bind, so a recycled row never carries over the
                // previous stop's grid layout.
                signInImgListView.setLayoutManager(new GridLayoutManager(DeliverDetailActivity.this, 3));
                signOutImgListView.setLayoutManager(new GridLayoutManager(DeliverDetailActivity.this, 3));

                // Spacing is 8 dp both ways between thumbnails. The decoration is built on every
                // bind but only added the first time, as the check below shows.
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(DeliverDetailActivity.this);
                builder.setHorizontalSpacing(ScreenUtils.dip2px(DeliverDetailActivity.this, 8));
                builder.setVerticalSpacing(ScreenUtils.dip2px(DeliverDetailActivity.this, 8));
                GridItemDecoration decoration = builder.build();
                // A row bound again keeps the gaps it already has.
                if (signInImgListView.getItemDecorationCount() == 0) {
                    signInImgListView.addItemDecoration(decoration);
                    signOutImgListView.addItemDecoration(decoration);
                }

                // 仅当前用户自己的记录显示
                holder.setVisibility(R.id.I, item.getDriverId()
                        .equals(String.valueOf(GlobalUserInfo.getInstance().getUserInfoBean().getId()))
                        ? View.VISIBLE : View.GONE);

                // 装车
                final ArrayList<String> arrayList1 = new ArrayList<>(Arrays.asList(
                        item.getSignInImageUrls().split(",")
                ));
                // The grid shows the URLs split on commas; "a,b" gives two thumbnails, and split
                // drops empty parts at the end. arrayList1 holds the same list in an ArrayList,
                // because that is the type the preview screen's "arg2" extra takes.
                signInImgListView.setAdapter(new CommonBaseAdapter<String>(
                        DeliverDetailActivity.this,
                        Arrays.asList(item.getSignInImageUrls().split(","))
                        , R.layout.p) {
                    // Opens the preview with the tapped index in "arg1" and all of this stop's
                    // sign-in URLs in "arg2", so the preview can page through them.
                    @Override
                    protected void onItemClick(View v, int position) {
                        // 查看图片
                        ARouter.getInstance().build("/biz_commom/widget/view/ImageDetailPreviewActivity")
                                .withInt("arg1", position)
                                .withStringArrayList("arg2", arrayList1)
                                .withTransition(R.anim.a, R.anim.b)
                                .navigation(DeliverDetailActivity.this);
                    }

                    @Override
                    protected void convert(ViewHolder holder, String item, List<String> data, int position) {
                        ImageView imgView = holder.findView(R.id.t);
                        // The image is cropped to the view first and rounded after, so the 4 dp
                        // corners fall on the cropped image's edges.
                        Glide.with(DeliverDetailActivity.this)
                                .load(item)
                                .placeholder(R.drawable.o)
                                .apply(new RequestOptions().transform(new CenterCrop(),
                                        new RoundedCorners(ScreenUtils.dip2px(DeliverDetailActivity.this, 4))))
                                .into(imgView);
                    }
                });

                // 卸车
                final ArrayList<String> arrayList2 = new ArrayList<>(Arrays.asList(
                        item.getSignOutImageUrls().split(",")
                ));
                // Same as the sign-in grid, but built from the sign-out URLs; arrayList2 feeds the
                // preview.
                signOutImgListView.setAdapter(new CommonBaseAdapter<String>(
                        DeliverDetailActivity.this,
                        Arrays.asList(item.getSignOutImageUrls().split(","))
                        , R.layout.p) {
                    @Override
                    protected void onItemClick(View v, int position) {
                        // 查看图片
                        ARouter.getInstance().build("/biz_commom/widget/view/ImageDetailPreviewActivity")
                                .withInt("arg1", position)
                                .withStringArrayList("arg2", arrayList2)
                                .withTransition(R.anim.a, R.anim.b)
                                .navigation(DeliverDetailActivity.this);
                    }

                    @Override
                    protected void convert(ViewHolder holder, String item, List<String> data, int position) {
                        ImageView imgView = holder.findView(R.id.t);
                        Glide.with(DeliverDetailActivity.this)
                                .load(item)
                                .placeholder(R.drawable.o)
                                .apply(new RequestOptions()
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(ScreenUtils.dip2px(DeliverDetailActivity.this, 4))))
                                .into(imgView);
                    }
                });
            }

            @Override
            protected void onItemClick(View v, int position) {

            }
        });
        // Loading starts only after both adapters are set, so showTrackPoints can call
        // getAdapter().notifyDataSetChanged() on each list.
        getPresenter().loadLogisticsInfo(deliverId);
    }

    /**
     * Builds the single listener passed with every history-track query. Only the history callback
     * does any work; the distance and latest-point callbacks just call the superclass.
     */
    private void initTrackListener() {
        trackListener = new OnTrackListener() {
            @Override
            public void onDistanceCallback(DistanceResponse response) {
                super.onDistanceCallback(response);
            }

            /**
             * 历史轨迹回调
             */
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                // Each response covers one page of one stop. Its points go into that stop's
                // list and its distance into that stop's running total, before deciding whether
                // to fetch another page.
                int total = historyTrackResponse.getTotal();
                // A response belongs to the stop whose request carries its tag; one driver may
                // sign in at several stops. Responses of no stop in the map, for example after
                // showTrackPoints rebuilt it, are dropped.
                LogisticsDetailVo entityVo = LogisticsDetailVo.findByRequestTag(entityVoMap.values(), historyTrackResponse.getTag());
                if (entityVo == null) {
                    return;
                }
                // A failed request or an empty result shows a toast and still ends its window
                // below, so the combined route is drawn once every stop has answered.
                if (historyTrackResponse.getStatus() != StatusCodes.SUCCESS) {
                    ToastUtil.showToast(historyTrackResponse.getMessage());
                } else if (total == 0) {
                    ToastUtil.showToast("没有轨迹数据");
                } else {
                    // Points with a location at or near (0, 0) are skipped before conversion to
                    // map coordinates, so an empty fix does not pull the drawn line toward that
                    // spot.
                    List<TrackPoint> trackPoints = historyTrackResponse.getTrackPoints();
                    if (trackPoints != null) {
                        List<LatLng> points = new ArrayList<>();

                        for (TrackPoint trackPoint : trackPoints) {
                            if (!CommonUtil.areNearZero(
                                    trackPoint.getLocation().getLatitude(),
                                    trackPoint.getLocation().getLongitude()
                            )) {
                                points.add(MapUtil.fromTraceLatLng(trackPoint.getLocation()));
                            }
                        }
                        entityVo.getPoints().addAll(points);
                    }
                    // Reserves 200 px at the bottom of the map on each page that returns data.
                    layoutMapView(mapUtil.mapView);

                    // Distances add up across pages. A stop whose pages report 1,200 and 800 ends
                    // with 2,000.
                    entityVo.setTotalDistant(entityVo.getTotalDistant() + historyTrackResponse.getDistance());
                }

                // While the total is larger than the points the current page index covers, the
                // same stop is queried again. Total 12,000 at page 1 (5,000 points) asks again; at
                // page 3 (15,000) it does not. A failed or empty response with total 0 always
                // falls to the else branch.
                if (total > PAGE_SIZE * entityVo.getPageIndex()) {
                    entityVo.setNextFlag(false);
                    queryHistoryTrack(entityVo);
                } else {
                    // With all pages fetched, isFinish decides between closing this stop's window
                    // and querying it again with nextFlag set to true.
                    if (entityVo.isFinish()) {
                        entityVo.setEndFlag(true);
                        // 所有的轨迹接口都请求结束了
                        for (LogisticsDetailVo detailVo : entityVoMap.values()) {
                            if (!detailVo.isEndFlag()) {
                                return;
                            }
                        }

                        // Only the last stop to finish gets here. Its copy of entityVoMap's values
                        // keeps sign-in order, so index 0 is the first stop and the last index is
                        // the final one.
                        List<LogisticsDetailVo> logisticsDetailVos = new ArrayList<>(entityVoMap.values());
                        double routeDistance = 0;
                        // Route time runs from the first stop's sign-in to the last stop's
                        // sign-out, both in seconds. A 08:00 sign-in and a 10:30 sign-out
                        // give 9,000.
                        long routeTime = logisticsDetailVos.get(logisticsDetailVos.size() - 1).getEndTime() -
                                logisticsDetailVos.get(0).getStartTime();
                        List<LatLng> allLatLngPoints = new ArrayList<>();
                        // Each stop is drawn separately with its own transfer and last-stop flags,
                        // while all of its points also go into one list used for zooming.
                        for (int i = 0; i < logisticsDetailVos.size(); i++) {
                            LogisticsDetailVo vo = logisticsDetailVos.get(i);
                            allLatLngPoints.addAll(vo.getPoints());
                            mapUtil.drawTrack(DeliverDetailActivity.this,
                                    vo.getPoints(),
                                    sortType,
                                    vo.isHalfWay(),
                                    vo.isLastFlag()
                            );
                            routeDistance += vo.getTotalDistant();
                        }
                        // Fits the map to the points of every stop, not only the last one drawn.
                        mapUtil.zoomToFit(allLatLngPoints);
                        // Shows the sum of every stop's distance total, and the time from first
                        // sign-in to last sign-out, both formatted by MapUtil.
                        viewHolder.setText(R.id.W, MapUtil.formatDistance(routeDistance));
                        viewHolder.setText(R.id.y0, MapUtil.formatTime(routeTime));
                    } else {
                        entityVo.setNextFlag(true);
                        queryHistoryTrack(entityVo);
                    }
                }
            }

            @Override
            public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
                super.onLatestPointCallback(latestPointResponse);
            }
        };
    }

    /**
     * 查询历史轨迹
     */
    private void queryHistoryTrack(LogisticsDetailVo entityVo) {
        // Each stop's request object is reused for all of its pages. It is configured by the
        // application first and then given this stop's entity, time window and page, so these
        // fields are current on every resend. The query is asynchronous, and its answer arrives in
        // onHistoryTrackCallback.
        trackApp.configureRequest(entityVo.getHistoryTrackRequest());
        entityVo.getHistoryTrackRequest().setEntityName(entityVo.getEntityName());
        entityVo.getHistoryTrackRequest().setStartTime(entityVo.getRealStartTime());
        entityVo.getHistoryTrackRequest().setEndTime(entityVo.getRealEndTime());
        entityVo.getHistoryTrackRequest().setPageIndex(entityVo.getPageIndex());
        // Each page asks for up to 5,000 points, the same PAGE_SIZE the callback uses to decide if
        // more pages remain.
        entityVo.getHistoryTrackRequest().setPageSize(PAGE_SIZE);
        /**
         * 查询历史轨迹点，本请求为异步请求，返回结果在onHistoryTrackCallback中
         */
        trackApp.traceClient.queryHistoryTrack(entityVo.getHistoryTrackRequest(), trackListener);
    }

    /**
     * Creates both row lists before initAdapters hands them to the adapters; showTrackPoints later
     * refills them in place rather than replacing them.
     */
    private void readIntent() {
        routeNodes = new ArrayList<>();
        photoItems = new ArrayList<>();
        deliverId = getIntent().getIntExtra("arg1", 0);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setTitleText("运货详情");
        // viewHolder wraps the whole content view, so route list lookups and the distance and time
        // labels go through it.
        viewHolder = new ViewHolder(getContentView());

        // Binds the layout's MapView to the MapUtil instance, and routes marker and map clicks to
        // this activity. It restores the last known location from trackApp, then makes the map a
        // square as tall as the screen is wide.
        mapUtil = MapUtil.getInstance();
        MapView mapView = findViewById(R.id.E);
        mapUtil.bindMapView(mapView);
        mapUtil.baiduMap.setOnMarkerClickListener(this);
        mapUtil.baiduMap.setOnMapClickListener(this);
        mapUtil.restoreLastLocation(trackApp);
        ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth(this);
        mapView.setLayoutParams(layoutParams);

        // Both lists have nested scrolling turned off and a fixed size, so they scroll with the
        // page around them rather than on their own.
        logisticsListView = viewHolder.findView(R.id.G);
        logisticsListView.setHasFixedSize(true);
        logisticsListView.setLayoutManager(new LinearLayoutManager(this));
        logisticsListView.setNestedScrollingEnabled(false);

        photoListView = viewHolder.findView(R.id.F);
        photoListView.setHasFixedSize(true);
        photoListView.setLayoutManager(new LinearLayoutManager(this));
        photoListView.setNestedScrollingEnabled(false);
    }


    /**
     * Only the bottom view padding of 200 px takes effect here; onMapClick sets the padding back
     * to 0.
     */
    private void layoutMapView(MapView mapView) {
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        builder.layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode);
        builder.width(mapView.getWidth());
        builder.height(200);
        builder.point(new android.graphics.Point(0, mapView.getHeight()));
        builder.align(1, 16);

        // 设置地图内边框
        mapUtil.baiduMap.setViewPadding(0, 0, 0, 200);

    }

    /**
     * The null checks let this run after onDestroy has set the lists to null.
     */
    private void clearPoints() {
        if (startPoints != null) {
            startPoints.clear();
        }
        if (endPoints != null) {
            endPoints.clear();
        }
        if (halfWayPoints != null) {
            halfWayPoints.clear();
        }
        if (trackPoints != null) {
            trackPoints.clear();
        }
    }

    /**
     * Removes each marker from the map, then empties the list so a marker is never removed twice.
     */
    private void removeMarkers(List<Marker> markers) {
        if (markers == null) {
            return;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Receives the delivery's stops in sign-in order. It refills both lists, then starts one
     * history-track query per stop.
     */
    @Override
    public void showTrackPoints(List<LogisticsInfoBean> result) {
        routeNodes.clear();
        photoItems.clear();
        // With no stops, the route list is hidden and no track query starts.
        if (result == null || result.isEmpty()) {
            logisticsListView.setVisibility(View.GONE);
            return;
        }
        // Both lists take the stops; routeNodes then gets the last stop a second time as its end
        // row, so three stops give four route rows and three photo rows.
        routeNodes.addAll(result);
        photoItems.addAll(result);
        // 添加终点信息
        routeNodes.add(result.get(result.size() - 1));
        logisticsListView.setVisibility(View.VISIBLE);
        logisticsListView.getAdapter().notifyDataSetChanged();
        photoListView.getAdapter().notifyDataSetChanged();

        // Every stop gets its own request object and entry, keyed by the stop's id, and queries
        // the entity "entity" plus its driver id for its own times. The LinkedHashMap keeps the
        // stops in sign-in order.
        entityVoMap.clear();
        for (int i = 0; i < result.size(); i++) {
            LogisticsInfoBean item = result.get(i);

            // Only the final stop gets lastFlag, which drawTrack receives along with the transfer
            // flag.
            boolean last = i == result.size() - 1;
            HistoryTrackRequest request = new HistoryTrackRequest();
            LogisticsDetailVo entityVo = new LogisticsDetailVo();
            entityVo.setLastFlag(last);
            entityVo.setHalfWay(item.getIsHalfWay() == 1);
            entityVo.setHistoryTrackRequest(request);
            // Sign-in and sign-out times are parsed from their text and stored as the stop's start
            // and end time.
            entityVo.setStartTime(TimeFormatUtil.parseToMillis(item.getSignInTime()));
            entityVo.setEndTime(TimeFormatUtil.parseToMillis(item.getSignOutTime()));
            entityVo.setEntityName("entity" + item.getDriverId());
            // A repeated stop id replaces the earlier entry, which stays in its first position
            // under LinkedHashMap ordering.
            entityVoMap.put(String.valueOf(item.getId()), entityVo);
            queryHistoryTrack(entityVo);
        }
    }

    /**
     * Empties and drops the point lists, and removes every marker through clearMarkers before
     * releasing the map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (routePoints != null) {
            routePoints.clear();
        }
        clearPoints();
        startPoints = null;
        endPoints = null;
        trackPoints = null;
        routePoints = null;
        clearMarkers();
        startMarkers = null;
        endMarkers = null;
        halfWayMarkers = null;
        poiMarkers = null;

        mapUtil.release();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Removes mapTipView from the map and clears the bottom padding that layoutMapView added.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        mapUtil.mapView.removeView(mapTipView);
        mapUtil.baiduMap.setViewPadding(0, 0, 0, 0);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    /**
     * Pauses the map along with the activity; onResume resumes it, so the map view follows the
     * activity's lifecycle.
     */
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
     * Removes the start, end, transfer and POI markers from the map. removeMarkers skips any list
     * that is already null.
     */
    public void clearMarkers() {
        removeMarkers(startMarkers);
        removeMarkers(endMarkers);
        removeMarkers(halfWayMarkers);
        removeMarkers(poiMarkers);
    }
}
