/*
 * Runs a voucher upload form inside a given FrameLayout. It reads the tender id, remaining count,
 * unit, leasing flag and an earlier voucher from the launching Activity's intent extras, binds the
 * form views, and shows images and descriptions in two RecyclerViews backed by the imagePaths and
 * descList lists. Images come from PictureSelector, and the host Activity must pass the picker
 * result to onActivityResult. The submit click checks the inputs and hands local image files to
 * OnVoucherListener.onSubmit, while buildUploadBean gathers the quantity, descriptions, lease time
 * and remote image URLs.
 */
package com.garretra.bidding.ps_commom.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garretra.allsale.ps_commom.R;
import com.garretra.allsale.util.FileUtil;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.GlideEngine;
import com.garretra.bidding.ps_commom.bean.UploadCertificateBean;
import com.garretra.bidding.ps_commom.bean.VoucherBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 凭证上传布局工具
 */
public class VoucherUploadLayoutUtil implements View.OnClickListener {

    private RecyclerView imageRecycler;
    private RecyclerView descRecycler;
    private EditText descInput;
    private EditText quantityInput;
    private EditText leaseTimeInput;
    private Activity activity;
    /**
     * Holds local paths and http URLs, plus a trailing "1" entry drawn as the add cell while fewer
     * than nine images are held; every edit keeps that entry last.
     */
    private List<String> imagePaths;
    private List<String> descList;
    /**
     * Upper bound for the entered quantity, checked in onClick; it defaults to 0 when the extra is
     * absent, so any positive quantity is then rejected.
     */
    private int remainCount;
    private String tenderId;
    private String unit;
    private FrameLayout rootLayout;
    /**
     * Read from the intent; it gives its id to buildUploadBean and prefills the form only when its
     * check state is 2.
     */
    private VoucherBean voucher;
    private boolean leasing;
    private OnVoucherListener listener;

    public VoucherUploadLayoutUtil(Activity activity, FrameLayout rootLayout, OnVoucherListener voucherListener) {
        this.activity = activity;
        this.rootLayout = rootLayout;
        this.listener = voucherListener;
        // The order matters: initViews reads leasing, remainCount and unit set by initData, and
        // fillFromVoucher writes into the EditTexts that initViews looks up.
        initData();
        initViews();
        fillFromVoucher();
        setupAdapters();
    }

    private void openImagePicker() {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.getInstance())
                .maxSelectNum(9 - imagePaths.size() + 1)// 最大图片选择数量 int
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void initData() {
        imagePaths = new ArrayList<>();
        // Starts with just the add cell, so an empty form shows one tappable tile.
        imagePaths.add("1");
        descList = new ArrayList<>();
        tenderId = activity.getIntent().getStringExtra("arg1");
        remainCount = activity.getIntent().getIntExtra("arg2", 0);
        unit = activity.getIntent().getStringExtra("arg3");
        leasing = activity.getIntent().getBooleanExtra("arg5", false);
        voucher = activity.getIntent().getParcelableExtra("arg6");
    }

    private void setupAdapters() {
        // Both adapters bind the same list objects the other methods edit, so each edit must be
        // followed by notifyDataSetChanged to show.
        imageRecycler.setAdapter(new CommonBaseAdapter<String>(activity, imagePaths, R.layout.c) {
            @Override
            protected void onItemClick(View view, int position) {
                // Only the add cell opens the picker; taps on real images do nothing.
                if ("1".equals(imagePaths.get(position))) {
                    openImagePicker();
                }
            }

            @Override
            protected void convert(ViewHolder holder, final String item, List<String> items, int position) {
                ImageView imageView = holder.findView(R.id.q);
                ImageView deleteView = holder.findView(R.id.n);
                if (!"1".equals(item)) {
                    Glide.with(activity).load(item)
                            .placeholder(R.drawable.d).apply(new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(activity, 4)))).into(imageView);
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setImageDrawable(null);
                    deleteView.setVisibility(View.GONE);
                }
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove(Object) drops the first equal entry, so with a duplicate path
                        // only one copy goes per tap.
                        imagePaths.remove(item);
                        // A full grid has no add cell; once an image goes it comes back last.
                        if (!imagePaths.contains("1")) {
                            imagePaths.add("1");
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // 描述列表
        descRecycler.setAdapter(new CommonBaseAdapter<String>(activity, descList, R.layout.d) {

            @Override
            protected void onItemClick(View view, int position) {

            }

            @Override
            protected void convert(ViewHolder holder, final String item, List<String> items, int position) {
                holder.setText(R.id.D, item);
                holder.findView(R.id.n).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by value, so of two equal descriptions the first one is dropped.
                        descList.remove(item);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void fillFromVoucher() {
        if (voucher != null && voucher.getCheckState() == 2) {
            imagePaths.clear();
            // The stored URLs are one comma-joined string, so "u1,u2" becomes two entries; the add
            // cell follows only while fewer than 9 are loaded.
            imagePaths.addAll(Arrays.asList(voucher.getImgUrl().split(",")));
            if (imagePaths.size() < 9) {
                imagePaths.add("1");
            }
            if (!TextUtils.isEmpty(voucher.getDes())) {
                descList.addAll(Arrays.asList(voucher.getDes().split(",")));
            }
            quantityInput.setText(String.valueOf(voucher.getNum()));
            leaseTimeInput.setText(String.valueOf(voucher.getLeaseTime()));
        }
    }

    private void initViews() {
        ViewHolder viewHolder = new ViewHolder(rootLayout, this);
        imageRecycler = viewHolder.findView(R.id.u);
        descRecycler = viewHolder.findView(R.id.v);
        quantityInput = viewHolder.findView(R.id.g);
        descInput = viewHolder.findView(R.id.i);
        leaseTimeInput = viewHolder.findView(R.id.h);
        // In leasing mode the lease-time views are shown and the count line reads as demand, e.g.
        // remainCount 5 with unit "台" gives "需求数量:5台".
        if (leasing) {
            viewHolder.setVisibility(R.id.s, View.VISIBLE);
            viewHolder.setVisibility(R.id.r, View.VISIBLE);
            viewHolder.setText(R.id.E, "天");
            viewHolder.setText(R.id.d, "设备数量");
            viewHolder.setText(R.id.C, String.format("需求数量:%d%s", remainCount, unit));
        } else {
            viewHolder.setText(R.id.C, String.format("剩余:%d%s", remainCount, unit));
        }
        viewHolder.setText(R.id.F, unit);
        // onClick below branches on these same three ids.
        viewHolder.getClickableView(R.id.y);
        viewHolder.getClickableView(R.id.a);
        viewHolder.getClickableView(R.id.z);

        imageRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(activity);
        builder.setHorizontalSpacing(ScreenUtils.dip2px(activity, 8));
        builder.setVerticalSpacing(ScreenUtils.dip2px(activity, 8));
        imageRecycler.addItemDecoration(builder.build());

        descRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));

        imageRecycler.setNestedScrollingEnabled(false);
        descRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * 将List里的所有数据转换成以逗号分割的字符串
     *
     * @return 以逗号分割字符串
     */
    public static String joinWithComma(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder imgs = new StringBuilder();
        for (String img : list) {
            // The separator is chosen by whether the builder is still empty, so ["a","b"] gives
            // "a,b" and a null or empty list gives "".
            if (TextUtils.isEmpty(imgs.toString())) {
                imgs.append(img);
            } else {
                imgs.append(",");
                imgs.append(img);
            }
        }
        return imgs.toString();
    }

    public UploadCertificateBean buildUploadBean() {
        UploadCertificateBean uploadCertificateBean = new UploadCertificateBean();
        String count = quantityInput.getText().toString();

        // The typed but unadded text comes first, then each listed description: input "x" with
        // list ["a","b"] gives "x,a,b", and an empty input gives "a,b".
        StringBuilder saveDesc = new StringBuilder();
        if (!TextUtils.isEmpty(descInput.getText().toString())) {
            saveDesc.append(descInput.getText().toString());
        }
        for (int i = 0; i < descList.size(); i++) {
            if (!TextUtils.isEmpty(saveDesc.toString())) {
                saveDesc.append(",");
            }
            saveDesc.append(descList.get(i));
        }

        if (voucher != null) {
            uploadCertificateBean.setId(voucher.getId());
        }
        // The quantity must parse as an int; onClick checks this field before submitting.
        uploadCertificateBean.setNum(Integer.parseInt(count));
        uploadCertificateBean.setDes(saveDesc.toString());
        uploadCertificateBean.setTenderId(tenderId);
        List<String> imgUrls = new ArrayList<>();
        for (String path : imagePaths) {
            // Only remote images go here; local paths and the add cell are skipped and reach the
            // server as files through onSubmit.
            if (path.startsWith("http")) {
                imgUrls.add(path);
            }
        }
        if (!imgUrls.isEmpty()) {
            uploadCertificateBean.setImageUrls(joinWithComma(imgUrls));
        }
        if (leasing) {
            uploadCertificateBean.setLeasingTime(Integer.parseInt(leaseTimeInput.getText().toString()));
        }
        return uploadCertificateBean;
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // For each pick the trailing placeholder is dropped, the path appended and the
            // placeholder re-added while fewer than 9 images are there, so it stays last.
            for (int i = 0; i < selectList.size(); i++) {
                String path = selectList.get(i).getPath();
                // Each pick drops the trailing add cell, appends the path and re-adds the cell
                // while under 9; [a,"1"] with picks p and q becomes [a,p,"1"] then [a,p,q,"1"],
                // and 8 images plus one pick end at 9 with no add cell.
                if ("1".equals(imagePaths.get(imagePaths.size() - 1))) {
                    imagePaths.remove(imagePaths.size() - 1);
                }
                imagePaths.add(path);
                if (imagePaths.size() < 9) {
                    imagePaths.add("1");
                }
                imageRecycler.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.a) {
            // 上传凭证
            if (TextUtils.isEmpty(quantityInput.getText().toString())) {
                ToastUtil.showToast("请输入交付数量");
                return;
            }
            // The check runs only after the empty check above, so parseInt never sees an empty
            // string here.
            if (Integer.parseInt(quantityInput.getText().toString()) > remainCount) {
                ToastUtil.showToast("交付数量大于剩余数量！");
                return;
            }
            if (leasing && TextUtils.isEmpty(leaseTimeInput.getText().toString())) {
                ToastUtil.showToast("请输入租赁时长！");
                return;
            }
            HashMap<String, File> map = new HashMap<>();
            //遍历 图片列表，并转为文件
            for (String uri : imagePaths) {
                // Only local picks become files; remote URLs were uploaded before and are sent by
                // buildUploadBean.
                if (!"1".equals(uri) && !uri.startsWith("http")) {
                    File file = new File(FileUtil.getFilePath(activity, uri));
                    // Keyed by file name, so two picks with the same name leave only the later
                    // file.
                    map.put(file.getName(), file);
                }
            }
            //如果 图片列表不为 空
            if (imagePaths.size() > 1) {
                // The size counts the add cell, so more than 1 means at least one image; with nine
                // images the cell is gone and the size is 9. The map can be empty when every image
                // is remote, and it is still submitted.
                listener.onSubmit(map);
            } else {
                ToastUtil.showToast("请上传凭证图片！");
            }
        } else if (id == R.id.z) {
            // 添加描述
            String value = descInput.getText().toString();
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // An empty input adds nothing; after adding, the input is cleared so the same text is
            // not added again by accident.
            descList.add(value);
            descRecycler.getAdapter().notifyDataSetChanged();
            descInput.setText("");
        } else if (id == R.id.y) {
            // 清除描述
            descInput.setText("");
        }
    }

    public interface OnVoucherListener {
        void onSubmit(HashMap<String, File> fileHashMap);
    }
}
