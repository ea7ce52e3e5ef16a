/*
 * Places image cells in a grid of equal squares, at most three per row, showing nine cells or
 * every image, and leaves image loading, clicks and single-image sizing to subclasses. Cells are
 * placed by hand with layout(), and the view's own height is set through its LayoutParams. Cell
 * width is known only after onLayout, so the first onLayout, or a later setUrlList, posts refresh,
 * which removes every child and rebuilds the cells from mUrlList.
 */
package com.tordanix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public abstract class NineGridLayout extends ViewGroup {
    private static final int MAX_COUNT=9;
    private int mColumns;

    /**
     * Gap in pixels between cells, read from the first NineGridLayout styleable attribute, default
     * 3.
     */
    private float mSpacing =3;

    /**
     * When false, at most nine cells are shown and the ninth carries a "+N" count of the rest.
     */
    private boolean mIsShowAll=false;
    /**
     * True until the first onLayout; before that, setUrlList only stores the URLs.
     */
    private boolean mIsFirst=true;
    private int mTotalWidth;
    private int mSingleWidth;
    private int mRows;
    protected Context mContext;
    private List<String> mUrlList=new ArrayList<>();//图片链接数据

    private static final float DEFUALT_SPACING=3f;




    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        mSpacing = ta.getDimension(0, DEFUALT_SPACING);
        ta.recycle();

        init(context);
    }

    private void init(Context mContext) {
        this.mContext=mContext;
        // The list is always empty at this point, so the view starts GONE until setUrlList
        // receives a non-empty list.
        if (getListSize(mUrlList)==0)
        {
            setVisibility(GONE);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Children are never measured here; refresh places them directly and sets the height
        // through LayoutParams.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mTotalWidth = r - l;
        // Three cells and two gaps fill the width, e.g. 1000 px with 3 px spacing gives (1000 − 6)
        // / 3 = 331 px per cell.
        mSingleWidth = (int) ((mTotalWidth - mSpacing * 2) / 3);
        if (mIsFirst){
            notifyDataSetChanged();
            mIsFirst=false;
        }
    }

    public void setSpacing(float spacing) {
        this.mSpacing = spacing;
    }

    public void setIsShowAll(boolean isShowAll) {
        this.mIsShowAll = isShowAll;
    }

    public void setUrlList(List<String> mUrlList) {
        // A null or empty list hides the view and leaves the previously stored URLs in place.
        if (getListSize(mUrlList)==0)
        {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.mUrlList.clear();
        this.mUrlList.addAll(mUrlList);
        if (!mIsFirst){
            notifyDataSetChanged();
        }
    }
    public void notifyDataSetChanged()
    {
        // The TimerTask serves only as a Runnable; posting it runs refresh on the UI thread after
        // the current layout pass rather than inside onLayout.
        post(new TimerTask() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh()
    {
        removeAllViews();
        int length=getListSize(mUrlList);
        if (length>0)
        {
            setVisibility(View.VISIBLE);
        }else {
            setVisibility(GONE);
        }
        // A lone image first gets a square, cell-sized slot; if displayOneImage returns true it is
        // laid out as cell 0 and loaded through displayImage, otherwise it is added as is.
        if (length==1)
        {
            final String url = mUrlList.get(0);

            final RatioImageView imageView=createImageView(0,url);
            ViewGroup.LayoutParams pams = getLayoutParams();
            pams.height =mSingleWidth;
            setLayoutParams(pams);
            imageView.layout(0, 0, mSingleWidth,mSingleWidth);
            if(displayOneImage(imageView, url, mTotalWidth)) {
                layoutImageView(imageView, 0, url,false);
            } else {
                addView(imageView);
            }
        }else {
            generateChildrenLayout(length);//生产 mRows  与   mColumns
            layoutParams();//高度
            for (int i=0;i<length;i++)
            {
                String url = mUrlList.get(i);
                // Without show-all, indexes 0–7 are plain, and index 8 gets the count overlay and
                // ends the loop when there are more than nine, e.g. 12 URLs give cells 0–8 with
                // "+3" on the last.
                if(!mIsShowAll) {
                    if(i < MAX_COUNT - 1) {
                        layoutImageView(createImageView(i, url), i, url, false);
                    } else {
                        if(length > MAX_COUNT) {
                            layoutImageView(createImageView(i, url), i, url, true);
                            break;
                        } else {
                            layoutImageView(createImageView(i, url), i, url, false);
                        }
                    }
                } else {
                    layoutImageView(createImageView(i, url), i, url, false);
                }
            }
        }
    }
    /**
     * 计算高度
     */
    private void layoutParams()
    {
        int singleHeight = mSingleWidth;
        ViewGroup.LayoutParams pams = getLayoutParams();
        // Row heights plus the gaps between rows, e.g. 3 rows of 331 px with 3 px spacing gives
        // 993 + 6 = 999 px.
        pams.height = (int) (singleHeight * mRows + mSpacing * (mRows - 1));
        setLayoutParams(pams);
    }
    /**
     * 生成控件
     */
    private RatioImageView createImageView(final int position, final String url)
    {
        RatioImageView imageView=new RatioImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(position,url,mUrlList);
            }
        });
        return imageView ;
    }
    /**
     * 布局控件
     */
    private void layoutImageView(RatioImageView imageView,int i,final String url,boolean isShowNum)
    {
        int singleWidth = (int) ((mTotalWidth - mSpacing * 2) / 3);
        int singleHeight = singleWidth;
        int[] position = findPosition(i);
        // Offsets step by cell width plus spacing, e.g. row 1, column 2 with 331 px cells starts
        // at left 668, top 334.
        int left = (int) ((singleWidth + mSpacing) * position[1]);
        int top = (int) ((singleHeight + mSpacing) * position[0]);
        int right = left + singleWidth;
        int bottom = top + singleHeight;
        imageView.layout(left, top, right, bottom);
        addView(imageView);


            if(isShowNum) {
                int num = getListSize(mUrlList) - MAX_COUNT ;
                if(num > 0) {
                    TextView textView = new TextView(mContext);
                    textView.setText("+" + String.valueOf(num));
                    textView.setTextColor(Color.WHITE);
                    // The overlay covers the whole cell in translucent black, with its text pushed
                    // down by half the cell height minus the height of a 30-size font.
                    textView.setPadding(0,singleHeight/2-getFontHeight(30),0,0);
                    textView.setTextSize(30);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundColor(Color.BLACK);
                    textView.getBackground().setAlpha(120);
                    textView.layout(left, top, right, bottom);
                    addView(textView);
                }
            }


        displayImage(imageView, url);

    }

    private int[] findPosition(int childNum)
    {
        int[] position = new int[2];
        for (int i=0;i<mRows;i++)//行
        {
            for (int j=0;j<mColumns;j++)//列
            {
                // Matches childNum = row × mColumns + column, so with 2 columns index 3 is row 1,
                // column 1; an index outside the grid leaves {0, 0}.
                if ((i*mColumns+j)==childNum)/*单个图片关系组成*/
                {
                    position[0]=i;//行
                    position[1]=j;//列
                    break;
                }
            }
        }
        return position ;
    }
    /**
     * 设置规格
     */
    private void generateChildrenLayout(int length)
    {
        // Up to 3 images use one row, 4 use 2×2, and 5 or 6 use 2×3; more use three columns and
        // three rows, or with show-all enough rows for all, e.g. 10 gives 10/3 + 1 = 4.
        if (length<=3)
        {
            mRows=1;
            mColumns=length;
        }else if (length<=6){
            mRows=2;
            mColumns=3;
            if (length == 4) {
                mColumns = 2;
            }
        }else {
            mColumns=3;
            if (mIsShowAll)
            {
                mRows=length/mColumns;
                if (length%mColumns>0)
                {
                    mRows++;
                }
            }else {
                mRows=3;
            }
        }
    }


    /**
     * 设置单张图的宽高
     */
    protected void setOneImageLayoutParams(RatioImageView imageView, int width, int height) {

        // Places a lone image at the top-left with the given size and sets this view's height to
        // match.
        LayoutParams params = new LayoutParams( width, height);
        imageView.setLayoutParams(params);
        imageView.layout(0, 0, width, height);
        ViewGroup.LayoutParams pams = getLayoutParams();
        pams.height = height;
        setLayoutParams(pams);
    }
    private int getListSize(List<String> list){
        if(list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }


    protected abstract void onClickImage(int position, String url, List<String> mUrlList);

    protected abstract void displayImage(RatioImageView imageView,String url);
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int parentWidth);

}
