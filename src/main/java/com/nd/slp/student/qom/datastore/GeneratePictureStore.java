/*
 * Builds a shape × texture × color lookup of ImageItems from a PictureBean and uses it to draw a
 * random target picture together with 17 near-miss pictures. The constructor fills the lookup
 * once, or reuses one already cached on the bean. generateImage picks the target indices, then
 * uses getRandomDiffValue to pick other indices in one or two dimensions, and reads the matching
 * cells. The target from the last draw stays readable through getTarImageItem.
 */
package com.nd.slp.student.qom.datastore;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qom.question.ImageItem;
import com.nd.slp.student.qom.question.ImageSearchQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 生成题目中的图片
 */
public class GeneratePictureStore {
    private static final String TAG = "GeneratePictureStore";
    private ImageSearchQuestion.PictureBean mPictureBean;
    private Random ran = new Random();
    private ImageItem[][][] pictureFeatureArray;
    /**
     * Set only when all three feature lists exist; otherwise they stay 0, but pictureFeatureArray
     * is then null too, so generateImage returns before using them.
     */
    private int shapeLen,textureLen,colorLen;

    private ImageItem tarImageItem;

    public GeneratePictureStore(ImageSearchQuestion.PictureBean bean) {
        this.mPictureBean = bean;
        if(mPictureBean != null) {
            // A null bean leaves pictureFeatureArray null, so generateImage returns null.
            buildDataSource();
        }
    }

    private void buildDataSource() {
        List<String> shapes = mPictureBean.getShapes();
        List<String> textures = mPictureBean.getTextures();
        List<String> colors = mPictureBean.getColors();
        if(shapes != null && textures != null && colors != null) {
            shapeLen = shapes.size();
            textureLen = textures.size();
            colorLen = colors.size();
            // The array is cached on the bean at the end of this block, so a later store built
            // from the same bean skips the index mapping.
            if(mPictureBean.getPictureFeatureArray() != null) {
                pictureFeatureArray = mPictureBean.getPictureFeatureArray();
            } else {
                pictureFeatureArray = new ImageItem[shapeLen][textureLen][colorLen];
                List<ImageItem> mImageItems = mPictureBean.getItems();
                for(ImageItem item : mImageItems) {
                    // Precondition: every item's shape, texture and color must be in the matching
                    // list. Otherwise indexOf gives -1 and the store throws
                    // ArrayIndexOutOfBoundsException. When two items share all three features, the
                    // later one wins, and combinations no item covers stay null.
                    int shapeIndex = shapes.indexOf(item.getShape());
                    int textureIndex = textures.indexOf(item.getTexture());
                    int colorIndex = colors.indexOf(item.getColor());
                    pictureFeatureArray[shapeIndex][textureIndex][colorIndex] = item;
                }
                mPictureBean.setPictureFeatureArray(pictureFeatureArray);
            }
        }

    }

    /**
     * 随机获取除去当前以外的其他Index的值。
     * @param current 当前下标
     * @param length 下标范围
     * @return 与current不同的随机下标
     */
    private int getRandomDiffValue(int current,int length) {
        // Requires length of at least 2: with length 1, diffs is empty and Random.nextInt(0)
        // throws IllegalArgumentException. Example: current 1, length 4 gives diffs [0, 2, 3], and
        // one of them is returned with equal chance.
        int[] diffs = new int[length-1];
        int i = 0;
        for(int j = 0; j < length; j++) {
            if(current == j) {
                continue;
            }
            diffs[i++] = j;
        }
        return diffs[ran.nextInt(diffs.length)];

    }

    /**
     * 随机选出目标图片并生成一组相关联的图片：目标图片一张；只在形状、纹理或颜色上与目标不同的图片各两张；
     * 以及在两个特征上与目标不同的三种图片，分别重复2、3、6次。
     * @return 生成的图片列表，数据源为空时为null
     */
    public List<ImageItem> generateImage() {
        if (pictureFeatureArray == null) {
            Log.d(TAG, "pictureFeatureArray 的值为空无法无法生成数据");
            return null;
        }
        List<ImageItem> imgs = new ArrayList<>();

        int shape = ran.nextInt(pictureFeatureArray.length);

        int texture = ran.nextInt(pictureFeatureArray[shape].length);

        int color = ran.nextInt(pictureFeatureArray[shape][texture].length);


        // The cell chosen here must hold an item, because the log lines below read its fields.
        tarImageItem = pictureFeatureArray[shape][texture][color];
        imgs.add(tarImageItem);
        Log.d(TAG, "tarImageItem getColor:" + tarImageItem.getShape());
        Log.d(TAG, "tarImageItem getTexture:" + tarImageItem.getTexture());
        Log.d(TAG, "tarImageItem getColor:" + tarImageItem.getColor());

        int shapeTemp = getDiffShape(shape);
        ImageItem tmpItem = pictureFeatureArray[shapeTemp][texture][color];
        imgs.add(tmpItem);
        imgs.add(tmpItem);

        int textureTemp = getDiffTexture(texture);

        tmpItem = pictureFeatureArray[shape][textureTemp][color];
        imgs.add(tmpItem);
        imgs.add(tmpItem);

        int colorTemp = getDiffColor(color);
        tmpItem =  pictureFeatureArray[shape][texture][colorTemp];
        imgs.add(tmpItem);
        imgs.add(tmpItem);

        // Each entry differs from the target in exactly two features, and every getDiff call draws
        // on its own. Because the list is shuffled, which two-feature kind is repeated 2, 3 or 6
        // times changes from draw to draw.
        List<ImageItem> itemList = buildTempList(shape, texture, color);

        imgs.add(itemList.get(0));
        imgs.add(itemList.get(0));
        imgs.add(itemList.get(1));
        imgs.add(itemList.get(1));
        imgs.add(itemList.get(1));
        imgs.add(itemList.get(2));
        imgs.add(itemList.get(2));
        imgs.add(itemList.get(2));
        imgs.add(itemList.get(2));
        imgs.add(itemList.get(2));
        imgs.add(itemList.get(2));

        return imgs;
    }

    /**
     * Null until generateImage has drawn a target.
     */
    public ImageItem getTarImageItem() {
        return tarImageItem;
    }

    public void setTarImageItem(ImageItem tarImageItem) {
        this.tarImageItem = tarImageItem;
    }

    private int getDiffColor (int color) {
        return getRandomDiffValue(color,colorLen);
    }

    private int getDiffTexture (int texture) {
        return getRandomDiffValue(texture,textureLen);
    }

    private int getDiffShape (int shape) {
        return getRandomDiffValue(shape,shapeLen);
    }

    private List<ImageItem> buildTempList(int shape,int texture,int color) {
        List<ImageItem> tmpItems = new ArrayList<>();

        tmpItems.add(pictureFeatureArray[shape][getDiffTexture(texture)][getDiffColor(color)]);
        tmpItems.add(pictureFeatureArray[getDiffShape(shape)][texture][getDiffColor(color)]);
        tmpItems.add(pictureFeatureArray[getDiffShape(shape)][getDiffTexture(texture)][color]);

        // 将集合中的元素按随机规则顺序进行排列
        Collections.shuffle(tmpItems);
        return tmpItems;
    }
}
