/*
 * Shows clean-check tasks as one flat RecyclerView list in which each task model contributes a
 * header row followed by photo cells, drawn as square images three to a row. The owning
 * CleanCheckActivity supplies the cumulative section boundaries, read in setModels, and the sample
 * picture count of each task; setPicsByProject supplies photos already taken, keyed by project
 * code. getItemViewType and onBindViewHolder both map an adapter position to a section through
 * sectionOffsets. A content cell shows a taken photo, a sample picture or a blank, and a tap
 * either opens a large preview or asks the activity to take a photo.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CLeanCheckBigImgActivity;
import com.zaldevex.cleanhelper.activities.CleanCheckActivity;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.model.CleanCheckModel;
import com.zaldevex.cleanhelper.model.CleanCheckPicModel;
import com.zaldevex.cleanhelper.util.DisplayUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 调查任务列表数据适配器
 */
public class CleanCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be a CleanCheckActivity, because getItemCount, setModels and the bind paths cast it to
     * call back into the activity.
     */
    private Context context;
    private List<CleanCheckModel> models;

    public void setPicsByProject(HashMap<String, List<CleanCheckPicModel>> picsByProject) {
        this.picsByProject = picsByProject;
    }

    /**
     * Photos already taken, keyed by monitor project code; each entry records the adapter position
     * it fills. It must be set before content cells are bound, since it is read without a null
     * check.
     */
    private HashMap<String,List<CleanCheckPicModel>> picsByProject;
    /**
     * Exclusive end position of each section, so the header of section i sits at
     * sectionOffsets[i-1], or at 0 for the first section. Example: {4, 7} gives header 0, cells
     * 1-3, header 4 and cells 5-6.
     */
    private int[] sectionOffsets;

    public CleanCheckAdapter(Context context, List<CleanCheckModel> models){
        this.context = context;
        this.models = models;
        screenWidth = DisplayUtils.getScreenWidth(context);
        spacing = DisplayUtils.dpToPixels(context, 10.0F);
        // Each of the three cells gets a left and a right margin of spacing. Example: a width of
        // 1080px and spacing of 30px give (1080 - 180) / 3 = 300, and 3 × (300 + 2 × 30) = 1080.
        imageSize = (screenWidth - spacing * (3 * 2)) / 3;// 减去ImageView间间隔，每排3个item
    }

    public void setModels(List<CleanCheckModel> models) {
        this.models = models;

        CleanCheckActivity cleanCheckActivity = (CleanCheckActivity) context;
        // sectionOffsets is assigned only here, so setModels must run before the list is laid out;
        // getItemViewType and onBindViewHolder index it directly.
        sectionOffsets = cleanCheckActivity.getCumulativeCounts();
    }

    @Override
    public int getItemCount() {
        if (models == null){
            return 0;
        }
        // One row per model for its header, plus one cell per image and one per sample picture. An
        // empty list gives 0.
        int count = models.size();
        for (CleanCheckModel model : models){
            count += model.getImageSize();
            count += ((CleanCheckActivity)context).getSamplePictureCount(model);
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position < sectionOffsets[0]) {
            return TYPE_CONTENT;
        }
        // In later sections only the position equal to the previous section's end is a header.
        // Positions at or past the last offset reach the final return and count as headers.
        for (int i = 1; i < sectionOffsets.length; i++) {
            if (position >= sectionOffsets[i - 1] && position < sectionOffsets[i]) {
                if (position == sectionOffsets[i - 1]) {
                    return TYPE_HEADER;
                } else {
                    return TYPE_CONTENT;
                }
            }
        }
        return TYPE_HEADER;
    }

    //实例化新的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup rootView;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_HEADER:
                //LayoutInflater.from指定写法
                rootView = (ViewGroup) inflater.inflate(R.layout.item_cleancheck_header,parent,false);
                return new ViewHeadHolder(rootView);
            case TYPE_CONTENT:
                //LayoutInflater得到View指定写法
                rootView = (ViewGroup) inflater.inflate(R.layout.item_cleancheck_content,parent,false);
                return new ViewContentHolder(rootView);
        }
        return null;
    }

    // 显示数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int section) {
        // ind becomes the first section whose end is greater than the position; with {4, 7},
        // position 5 gives ind 1. A position past every offset leaves ind at 0.
        int ind = 0; //position所在分组的index
        for (int i = 0; i < sectionOffsets.length; i++) {
            if (section < sectionOffsets[i]) {
                ind = i;
                break;
            }
        }

        final CleanCheckModel model = models.get(ind);
        if ((section == 0 && ind == 0) || (ind > 0 && section == sectionOffsets[ind - 1])) {
            //标题-item视图
            ViewHeadHolder headHolder = (ViewHeadHolder) holder;
            headHolder.title.setText(model.getMonitorProjectName());
            headHolder.desc.setText(model.getFeedbackDesc());
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep the previous task's marker.
            if (model.getIsRequired() == 1) {
                headHolder.tvRequired.setVisibility(View.VISIBLE);
            } else {
                headHolder.tvRequired.setVisibility(View.GONE);
            }
        } else {
            //根据index、section，设置子item视图（这里区分index是为了进行案例加载判定）
            // 设置间隔和大小
            ImageView iv_img = ((ViewContentHolder) holder).iv_img;

            // Sizes are applied again on every bind. The cast requires the image's parent in
            // item_cleancheck_content to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            params.leftMargin = spacing;
            params.rightMargin = spacing;
            iv_img.setLayoutParams(params);

            //子item视图UI初始化（示例照片或空白）
            boolean tag = false;//标志，设置图片块的点击事件（放大预览/拍摄）

            //如果用户拍摄了照片，则加载照片。否则按照规则加载示例照片
            //查看本地是否有该照片
            boolean hasLocalCheckPic = false;

            // A taken photo takes precedence over a sample picture. It is matched by adapter
            // position and project code, and the first match is loaded from its local path.
            List<CleanCheckPicModel> checkPicModels = picsByProject.get(model.getMonitorProjectCode());
            if (checkPicModels != null) {
                //查看本地是否有该照片
                for (CleanCheckPicModel checkPicModel : checkPicModels) {
                    if (checkPicModel.position == section && checkPicModel.monitorProjectCode.equals(model.getMonitorProjectCode())) {
                        String checkPicPath = checkPicModel.imagePath;
                        Glide.with(context).load(checkPicPath).into(iv_img);
                        hasLocalCheckPic = true;
                        break;
                    }
                }
            }

            if (!hasLocalCheckPic) {
                tag = loadItemImage(section, ind, model, iv_img, ((CleanCheckActivity) context).getSamplePictureCount(model));
            }

            // Sample cells open a full-size preview of the URL stored in the view tag. Taken-photo
            // and blank cells ask the activity to take a photo for this position, project and
            // section index. A listener is set in both branches, so a recycled view never keeps
            // its old one.
            if (tag) {
                //设置案例照-点击放大预览
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(context, CLeanCheckBigImgActivity.class);
                        intent.putExtra("imageUrl", (String)v.getTag(R.string.cleancheckTag));
                        context.startActivity(intent);
                    }
                });
            } else {
                //设置空白或拍摄照-点击拍摄照片
                final int index = ind;
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ((CleanCheckActivity) context).takePhoto((ImageView) v,section,model.getMonitorProjectCode(),index);
                    }
                });
            }
        }
    }

    /**
     * Returns true when the cell shows a sample picture. Sample cells are the first pictureCount
     * positions right after each header; the outer if covers later sections and the else covers
     * the first section. Example: ind 1, previous offset 4 and pictureCount 2 load paths[0] at
     * position 5 and paths[1] at position 6, and leave position 7 onward blank.
     */
    private boolean loadItemImage(int section, int ind, CleanCheckModel model, ImageView iv_img, int pictureCount) {
        boolean tag;
        if (pictureCount == 0 || ind != 0 || section <= 0 || section > pictureCount) {
            if (ind > 0 && section > sectionOffsets[ind - 1] && section <= (sectionOffsets[ind - 1] + pictureCount)) {
                String imagePaths = model.getSamplePictures();
                // The comma-separated list must hold at least pictureCount entries, or the index
                // below goes out of bounds.
                String[] paths = imagePaths.split(",");
                int subIndex = 0;
                if (ind > 0) {
                    subIndex = sectionOffsets[ind - 1];
                }

                //如果接口给的示例照片字段有"smsimg/"前缀
                String imagePath = paths[section - subIndex - 1].replace("smsimg/", "");
                String imageUrl = UrlConfig.imageBaseUrl + imagePath;
                Glide.with(context).load(imageUrl).into(iv_img);

                //设置图片源地址（为了放大预览用的）
                iv_img.setTag(R.string.cleancheckTag, imageUrl);

                tag = true;
            } else {
                // A request with no model replaces any pending load still bound to this view.
                Glide.with(context).load((String) null).into(iv_img);
                // An empty ColorDrawable blanks the recycled view, so it does not show the image
                // from its previous binding.
                ColorDrawable colorDrawable = new ColorDrawable();
                iv_img.setImageDrawable(colorDrawable);

                tag = false;
            }
        } else {
            // First section: ind is 0, so subIndex stays 0 and position p loads paths[p - 1].
            String[] paths = model.getSamplePictures().split(",");
            int subIndex = 0;
            if (ind > 0) {
                subIndex = sectionOffsets[ind - 1];
            }

            //如果接口给的示例照片字段有"smsimg/"前缀
            String imagePath = paths[section - subIndex - 1].replace("smsimg/", "");
            String imageUrl = UrlConfig.imageBaseUrl + imagePath;
            Glide.with(context).load(imageUrl).into(iv_img);

            //设置图片源地址（为了放大预览用的）
            iv_img.setTag(R.string.cleancheckTag, imageUrl);

            tag = true;
        }
        return tag;
    }

    //自定义ViewHolder类
    //继承RecyclerView.ViewHolder
    public static class ViewHeadHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_cleancheck_header_tv_title)
        public TextView title;
        @BindView(R.id.item_cleancheck_header_tv_desc)
        public TextView desc;
        @BindView(R.id.cleanCheck_isRequired)
        public TextView tvRequired;

        public ViewHeadHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this,rootView);
        }
    }

    public static class ViewContentHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_cleancheck_iv_content)
        public ImageView iv_img;

        public ViewContentHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this,rootView);
        }
    }

    /**
     * spacing is 10dp converted to pixels and used as each image's left and right margin;
     * imageSize is the resulting square edge.
     */
    private final int spacing;
    private final int imageSize;
    private final int screenWidth;

    // 类型常量
    public static final int TYPE_HEADER = 1;
    /**
     * The two values returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_CONTENT = 2;
}
