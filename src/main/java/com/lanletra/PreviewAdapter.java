/*
 * RecyclerView adapter that builds one preview view per page in its constructor and then hands out
 * those prebuilt views. Pages come from sheetPages when printReady is set and from sourcePages
 * otherwise; only source pages get selection checkboxes and dimming. Each item is an
 * AspectRatioLayout that holds a PreviewView tagged with its page and a rounded caption reading "n
 * / total". Binding moves a prebuilt container into the holder's FrameLayout. The container's tag
 * remembers the frame it sits in, so it can be detached on the next bind.
 */
package com.lanletra;

import android.graphics.drawable.PaintDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Vector;

public final class PreviewAdapter extends RecyclerView.Adapter {
    public final ActivityPrint activity;
    /**
     * One container per page, created once and never rebuilt on bind; its size is the item count.
     */
    public final ArrayList items = new ArrayList();

    public PreviewAdapter(ActivityPrint activity, boolean printReady) {
        this.activity = activity;

        Vector pages = printReady ? activity.sheetPages : activity.sourcePages;

        ViewGroup pageContainer;
        final var previewContainer = (RecyclerView)activity.findViewById(R.id.preview_container);
        final var checkedPages = activity.selectedPageIndices;
        // Converts dp sizes to pixels; at density 2.0 the 16 dp corner radius becomes 32 px.
        float density = activity.getResources().getDisplayMetrics().density;

        View pageView;
        CheckBox checkbox;

        for(int i = 0; i < pages.size(); i++) {
            pageContainer = new AspectRatioLayout(this, activity, previewContainer, density);

            pageView = new PreviewView(activity, activity);
            // The page object rides on the view as its tag, so code holding the view can reach its
            // page.
            pageView.setTag(pages.get(i));
            pageView.setOnClickListener(new ProcessClickListener(this));

            // In source mode with a pageMode other than 0, pages not in the selection are drawn at
            // 45% opacity.
            if(!printReady)
                pageView.setAlpha((activity.pageMode != 0 && !checkedPages.contains(i)) ? 0.45f : 1.0f);

            // Caption Container
            var captionContainer = new FrameLayout(activity);
            // ARGB colour: alpha 0xe0 over light gray 0xe0e0e0, a mostly opaque caption backdrop.
            var captionContainerBg = new PaintDrawable(0xe0e0e0e0);
            captionContainerBg.setCornerRadius((int)(16 * density));
            captionContainer.setBackground(captionContainerBg);

            // Caption
            var captionLayout = new LinearLayout(activity);
            captionLayout.setOrientation(LinearLayout.HORIZONTAL);
            captionLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
            captionLayout.setMinimumHeight((int)(32 * density));
            captionLayout.setPadding((int)(8 * density), (int)(4 * density), (int)(8 * density), (int)(4 * density));

            // The checkbox row appears only for source pages when there is more than one page; a
            // single page shows just its number.
            if(!printReady && pages.size() > 1) {
                checkbox = new CheckBox(activity);
                checkbox.setButtonDrawable(R.drawable.checkmark);
                checkbox.setBackground(null);
                // The checkbox takes no clicks itself; the whole caption row toggles it through
                // CheckBoxClickListener with the page index i.
                checkbox.setClickable(false);
                checkbox.setChecked(checkedPages.contains(i));
                // Hidden when pageMode is 0, the same case in which no page is dimmed.
                checkbox.setVisibility(activity.pageMode != 0 ? View.VISIBLE : View.GONE);

                // The light Material overlay is used to resolve selectableItemBackground into a
                // drawable for the caption row.
                var theme = new ContextThemeWrapper(activity, android.R.style.ThemeOverlay_Material_Light);

                var typedValue = new TypedValue();
                theme.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                var rippleAttrs = new int[]{ android.R.attr.selectableItemBackground };
                var rippleStyled = theme.obtainStyledAttributes(typedValue.data, rippleAttrs);
                var rippleDrawable = rippleStyled.getDrawable(0);
                // The TypedArray is recycled once the drawable has been read from it.
                rippleStyled.recycle();
                captionLayout.setBackground(rippleDrawable);
                captionLayout.setOnClickListener(new CheckBoxClickListener(this, checkbox, i));
                captionLayout.setOnLongClickListener(new LongClickDisableListener(this));
                captionLayout.addView(checkbox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            var pageText = new TextView(activity);
            pageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            pageText.setTextColor(0xff000000);
            // i is zero-based, so the third of five pages reads "3 / 5".
            pageText.setText((i + 1) + " / " + pages.size());

            var pageTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pageTextParams.setMargins((int)(4 * density), 0, (int)(4 * density), 0);
            captionLayout.addView(pageText, pageTextParams);

            captionContainer.addView(captionLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The page fills the container, and the caption is added after it so it draws on top.
            pageContainer.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageContainer.addView(captionContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            items.add(pageContainer);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds are serialized on the item list while views move between frames.
        synchronized(items) {
            FrameLayout frame = (FrameLayout)holder.itemView;
            frame.removeAllViews();
            View pageSource = (ViewGroup)items.get(position);

            // detach the page from the frame it was bound to before
            if(pageSource.getParent() != null) {
                // A view can have only one parent. Clearing the frame recorded in the tag frees
                // the page before it is added to the new frame.
                FrameLayout parent = (FrameLayout)pageSource.getTag();
                if(parent != null)
                    parent.removeAllViews();
            }

            frame.addView(pageSource);
            // This tag is on the container and is separate from the page tag on the inner
            // PreviewView.
            pageSource.setTag(frame);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders start as empty frames and get their content only in onBindViewHolder.
        var previewItem = new FrameLayout(activity);
        return new PreviewViewHolder(previewItem);
    }
}
