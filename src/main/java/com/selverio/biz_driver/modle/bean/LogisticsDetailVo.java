/*
 * Keeps the state of a history-track query that is split into one-day windows over a time range,
 * together with the drawn points and the total distance. setStartTime anchors the window cursor.
 * Each getRealStartTime call then either moves the cursor on one day and restarts at page 1, or
 * moves to the next page. getRealEndTime copies that page into the track request and clips the
 * window end, and isFinish tells when the window reaches the end of the range.
 */
package com.selverio.biz_driver.modle.bean;

import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.track.HistoryTrackRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LogisticsDetailVo {
    //车辆名称
    private String entityName;
    //最后一页的标记
    private boolean lastFlag = false;
    //始终时间段
    private long startTime = 0;
    //结束时间
    private long endTime = 0;
    //当前按天分段查询的起始时间
    private long middleTime = 0;
    //请求轨迹的对象
    private HistoryTrackRequest historyTrackRequest;
    //总里程
    private double totalDistant;


    public long getStartTime() {
        return startTime;
    }

    public boolean isNextFlag() {
        return nextFlag;
    }

    /**
     * Never cleared here: while it stays true, every getRealStartTime call moves on another day.
     */
    private boolean nextFlag = false;

    /**
     * Starts at 0, so the first getRealStartTime call with nextFlag false gives page 1.
     */
    private int pageIndex = 0;

    private boolean isHalfWay = false;

    /**
     * Changes state, so call it once per request and before getRealEndTime. Example: start 1000,
     * end 200000. The first call returns 1000 at page 1; then, with nextFlag true, the next calls
     * return 87400 and then 173800, each at page 1.
     */
    public long getRealStartTime() {
        if (nextFlag) {
            pageIndex = 1;
            middleTime += 24 * 3600L;
        } else pageIndex += 1;

        return middleTime;
    }

    public void setNextFlag(boolean nextFlag) {
        this.nextFlag = nextFlag;
    }

    public void setHalfWay(boolean halfWay) {
        isHalfWay = halfWay;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isHalfWay() {
        return isHalfWay;
    }


    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getRealEndTime() {
        // Copies the page chosen by getRealStartTime into the request; this is skipped while no
        // request is set.
        if (historyTrackRequest != null)
            historyTrackRequest.setPageIndex(pageIndex);

        // The window ends at the next day boundary or at endTime, whichever comes first: 173800
        // plus 86400 is 260200, so an end of 200000 is returned.
        return endTime > middleTime + 24 * 3600L ? middleTime + 24 * 3600L : endTime;
    }


    public boolean isFinish() {
        // True once the current window already reaches endTime, so no further day is needed.
        return endTime <= middleTime + 24 * 3600L;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // Resetting the cursor here restarts the day-by-day paging from the new start.
        middleTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public HistoryTrackRequest getHistoryTrackRequest() {
        return historyTrackRequest;
    }

    public void setHistoryTrackRequest(HistoryTrackRequest historyTrackRequest) {
        this.historyTrackRequest = historyTrackRequest;
    }


    public void setLastFlag(boolean lastFlag) {
        this.lastFlag = lastFlag;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }

    private boolean endFlag = false;

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public LogisticsDetailVo() {
    }

    //存储地图上的绘制的点
    private List<LatLng> points = new ArrayList<>();

    public double getTotalDistant() {
        return totalDistant;
    }

    public void setTotalDistant(double totalDistant) {
        this.totalDistant = totalDistant;
    }


    public boolean isLastFlag() {
        return lastFlag;
    }

    /**
     * The entry whose track request carries tag, or null when none does. Each query gets a fresh
     * tag, so a response is matched to the entry that asked for it.
     */
    public static LogisticsDetailVo findByRequestTag(Collection<LogisticsDetailVo> entries, int tag) {
        // Linear scan; when tags repeat, the first entry in iteration order wins.
        for (LogisticsDetailVo entry : entries) {
            if (entry.getHistoryTrackRequest().getTag() == tag) {
                return entry;
            }
        }
        return null;
    }
}
