/*
 * Manages drivers for a supplier: it lists them, assigns one to a tender, disconnects one, and
 * saves a driver's details. Before saving, it uploads any image fields that still hold local file
 * paths. The save enters through uploadPendingImages, which starts one upload per pending field.
 * Each upload's callback writes the returned URL back into the same DriverBaseInfo object and
 * calls submitDriverInfo. That method posts an add or an update only once every non-empty image
 * field contains http. Because the callbacks share and change that one object, the caller should
 * leave it alone until onSaveDriverSuccess.
 */
package com.selverio.biz_driver.presenter;

import android.text.TextUtils;

import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.garretra.bidding.ps_commom.bean.UserInfoBean;
import com.selverio.biz_driver.callback.IDriverManagerCallback;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;
import com.selverio.biz_driver.modle.repository.DriverRepository;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriverManagerPresenter extends AsCommonPresenter<IDriverManagerCallback.IView>
        implements IDriverManagerCallback.IPresenter {


    @Override
    public void loadDrivers(int supplierId) {
        // A supplierId of 0 or below lists drivers without a supplier filter, as getDriverList
        // leaves the key out.
        DriverRepository.getDriverList(supplierId, this, new AsCallback<List<DriverBaseInfo>>(this, "") {
            @Override
            public void onPostResult(String msg) {
                if (isViewAttached())
                    getView().showDriverList(parseData());
            }
        });
    }

    /**
     * A field is pending when it is non-empty and does not start with "http". Each pending field
     * starts its own upload, so several can run at once. Every completion calls submitDriverInfo,
     * which sends the details only when no field is pending; with nothing pending the details go
     * at once.
     */
    @Override
    public void uploadPendingImages(DriverBaseInfo info) {
        // The ID card field holds two comma-separated entries, front then back. For example, a
        // local front path followed by an http back URL uploads only frontPath, with type 0.
        if (!TextUtils.isEmpty(info.getIdCardImgUrl())) {
            Map<String, File> files = new HashMap<>();
            String[] imgUrl = info.getIdCardImgUrl().split(",");
            // When both sides are local, a single upload carries both files and its reply replaces
            // the whole field (type 2). When both sides already start with http, no branch runs.
            if (!imgUrl[0].startsWith("http") && !imgUrl[1].startsWith("http")) {
                files.put("frontPath", new File(imgUrl[0]));
                files.put("behindPath", new File(imgUrl[1]));
                uploadIdCard(files, 2, info);
            } else if (!imgUrl[0].startsWith("http")) {
                files.put("frontPath", new File(imgUrl[0]));
                uploadIdCard(files, 0, info);
            } else if (!imgUrl[1].startsWith("http")) {
                files.put("behindPath", new File(imgUrl[1]));
                uploadIdCard(files, 1, info);
            }
        }
        if (!TextUtils.isEmpty(info.getDriverLicense()) && !info.getDriverLicense().startsWith("http")) {
            Map<String, File> files = new HashMap<>();
            files.put("driverLicense", new File(info.getDriverLicense()));
            uploadDriverLicense(files, info);
        }
        if (!TextUtils.isEmpty(info.getDrivingLicense()) && !info.getDrivingLicense().startsWith("http")) {
            Map<String, File> files = new HashMap<>();
            files.put("drivingLicense", new File(info.getDrivingLicense()));
            uploadDrivingLicense(files, info);
        }
        if (!TextUtils.isEmpty(info.getRodePermit()) && !info.getRodePermit().startsWith("http")) {
            Map<String, File> files = new HashMap<>();
            files.put("rodePermit", new File(info.getRodePermit()));
            uploadRodePermit(files, info);
        }
        if (!TextUtils.isEmpty(info.getOtherProof()) && !info.getOtherProof().startsWith("http")) {
            Map<String, File> files = new HashMap<>();
            files.put("otherProof", new File(info.getOtherProof()));
            uploadOtherProof(files, info);
        }
        // Runs after the uploads have started but before any of them replies. It returns early
        // while anything is pending, so when uploads are running the actual save is sent by
        // whichever upload callback finishes last.
        submitDriverInfo(info);
    }

    // type: 0 = front side only, 1 = back side only, 2 = both sides
    private void uploadIdCard(Map<String, File> files, int type, DriverBaseInfo info) {
        // getView() is used here without an attachment check, so this has to be called while the
        // view is attached.
        getView().showProgress("上传身份证");
        // All five driver image uploads in this class use upload type 4.
        DriverRepository.uploadImages(4, files, new AsCallback<String>(this) {
            @Override
            public void onPostResult(String msg) {
                // The field is split again when the reply arrives, so the side that was not
                // uploaded keeps its current value. With type 2, the returned string is stored as
                // it is and replaces both sides.
                String[] imgUrl = info.getIdCardImgUrl().split(",");
                if (type == 0) {
                    imgUrl[0] = parseData();
                    info.setIdCardImgUrl(imgUrl[0] + "," + imgUrl[1]);
                } else if (type == 1) {
                    imgUrl[1] = parseData();
                    info.setIdCardImgUrl(imgUrl[0] + "," + imgUrl[1]);
                } else if (type == 2) {
                    info.setIdCardImgUrl(parseData());
                }
                submitDriverInfo(info);
            }
        });
    }

    private void uploadDriverLicense(Map<String, File> files, DriverBaseInfo info) {
        getView().showProgress("上传驾驶证");
        DriverRepository.uploadImages(4, files, new AsCallback<String>(this) {
            @Override
            public void onPostResult(String msg) {
                // parseData() supplies the uploaded URL. Storing it lets this field pass the http
                // check in submitDriverInfo.
                info.setDriverLicense(parseData());
                submitDriverInfo(info);
            }
        });
    }

    private void uploadDrivingLicense(Map<String, File> files, DriverBaseInfo info) {
        getView().showProgress("上传行驶证");
        DriverRepository.uploadImages(4, files, new AsCallback<String>(this) {
            @Override
            public void onPostResult(String msg) {
                info.setDrivingLicense(parseData());
                submitDriverInfo(info);
            }
        });
    }

    private void uploadRodePermit(Map<String, File> files, DriverBaseInfo info) {
        getView().showProgress("上传道路许可证");
        DriverRepository.uploadImages(4, files, new AsCallback<String>(this) {
            @Override
            public void onPostResult(String msg) {
                info.setRodePermit(parseData());
                submitDriverInfo(info);
            }
        });
    }

    private void uploadOtherProof(Map<String, File> files, DriverBaseInfo info) {
        getView().showProgress("上传其他证明");
        DriverRepository.uploadImages(4, files, new AsCallback<String>(this) {
            @Override
            public void onPostResult(String msg) {
                info.setOtherProof(parseData());
                submitDriverInfo(info);
            }
        });
    }


    // Submits only once every image field holds an uploaded URL instead of a local path
    private void submitDriverInfo(DriverBaseInfo info) {
        if (!TextUtils.isEmpty(info.getIdCardImgUrl())) {
            // each side on its own: "local,http..." still waits for the local side
            for (String side : info.getIdCardImgUrl().split(",")) {
                if (!side.contains("http")) {
                    return;
                }
            }
        }
        if (!TextUtils.isEmpty(info.getDriverLicense())) {
            // Any value that contains http anywhere counts as already uploaded here.
            if (!info.getDriverLicense().contains("http")) {
                return;
            }
        }
        if (!TextUtils.isEmpty(info.getDrivingLicense())) {
            if (!info.getDrivingLicense().contains("http")) {
                return;
            }
        }
        if (!TextUtils.isEmpty(info.getRodePermit())) {
            if (!info.getRodePermit().contains("http")) {
                return;
            }
        }
        if (!TextUtils.isEmpty(info.getOtherProof())) {
            if (!info.getOtherProof().contains("http")) {
                return;
            }
        }
        // isAddFlag chooses between creating a new driver and updating an existing one. Both
        // branches post the same bean, which by now holds the uploaded URLs.
        if (info.isAddFlag()) {
            DriverRepository.addDriver(info, this, new AsCallback<Object>(this, "") {
                @Override
                public void onPostResult(String msg) {
                    if (isViewAttached())
                        getView().onSaveDriverSuccess();
                }
            });
        } else {
            DriverRepository.updateDriver(info, this, new AsCallback<Object>(this, "") {
                @Override
                public void onPostResult(String msg) {
                    if (isViewAttached()) {
                        // After an update, the in-memory user info is patched with the saved name
                        // and image URLs so it matches what was sent. This happens only while the
                        // view is attached.
                        UserInfoBean bean = GlobalUserInfo.getInstance().getUserInfoBean();
                        bean.setName(info.getName());
                        bean.setIdCardImgUrl(info.getIdCardImgUrl());
                        bean.setDriverLicense(info.getDriverLicense());
                        bean.setDrivingLicense(info.getDrivingLicense());
                        bean.setRodePermit(info.getRodePermit());
                        bean.setOtherProof(info.getOtherProof());
                        getView().onSaveDriverSuccess();
                    }
                }
            });
        }
    }


    @Override
    public void assignDriver(String driverId, String tenderId) {
        DriverRepository.assignDriver(driverId, tenderId, this, new AsCallback<Object>(this, "") {
            @Override
            public void onPostResult(String msg) {
                if (isViewAttached())
                    getView().onAssignDriverSuccess();
            }
        });
    }

    @Override
    public void disconnectDriver(String driverId) {
        DriverRepository.disconnectDriver(driverId, this, new AsCallback<Object>(this, "") {
            @Override
            public void onPostResult(String msg) {
                if (isViewAttached())
                    getView().onDriverRemoved();
            }
        });
    }
}
