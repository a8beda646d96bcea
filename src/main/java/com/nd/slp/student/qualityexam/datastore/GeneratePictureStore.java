/*
 * Builds a picture set for an image search question from the combinations of shape, texture and
 * color. buildDataSource indexes the question's items into a three-dimensional array by their
 * positions in the shape, texture and color lists, and stores that array back on the PictureBean
 * so later instances reuse it. generateImage picks a random target and returns 18 items: the
 * target first, then pictures differing from it in exactly one feature, then pictures sharing
 * exactly one feature, each in repeated groups. getTarImageItem returns that target until the next
 * call.
 */
package com.nd.slp.student.qualityexam.datastore;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qualityexam.question.ImageItem;
import com.nd.slp.student.qualityexam.question.ImageSearchQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 1.  随机生成一种形状2、一种纹理3、一种颜色=》ABC
 *
 *          2.从原来形状、纹理、颜色列表中剔除ABC,然后在剩下的元素中随机获取一个元素，按顺序更新ABC
 *
 *          3. 更新A-》（D、B、C） B-》（A，E，C） C->(A,B,F)
*/

public class GeneratePictureStore {
    private static final String TAG = "GeneratePictureStore";
    
    private ImageSearchQuestion.PictureBean mPictureBean;

    private int shapeLen;  // 形状数量
    private int textureLen;  // 纹理数量
    private int colorLen;  // 颜色数量

    /**
     * Indexed [shape][texture][color] by list position. A slot with no matching item stays null,
     * and generateImage can return it.
     */
    private ImageItem[][][] pictureFeatureArray;

    private ImageItem tarImageItem; //目标照片元素

    /**
     * One generator per instance, used for every random pick.
     */
    private Random ran;

    public GeneratePictureStore(ImageSearchQuestion.PictureBean pictureBean) {
        ran = new Random();
        this.mPictureBean = pictureBean;
        // Without a bean the array stays null, and generateImage returns null.
        if (mPictureBean != null) {
            buildDataSource();
        }
    }


    private void buildDataSource() {

        List<String> shapes = mPictureBean.getShapes();
        List<String> textures = mPictureBean.getTextures();
        List<String> colors = mPictureBean.getColors();

        // Any missing list also leaves the array null.
        if (shapes == null || textures == null || colors == null) {
            return;
        }

        shapeLen = shapes.size();  // 形状数量
        textureLen = textures.size();  // 纹理数量
        colorLen = colors.size();  // 颜色数量
        // A cached array from an earlier instance is reused as is, and the rebuild is skipped.
        if (mPictureBean.getPictureFeatureArray() != null) {
            pictureFeatureArray = mPictureBean.getPictureFeatureArray();
        } else {
            pictureFeatureArray = new ImageItem[shapeLen][textureLen][colorLen];
            List<ImageItem> items = mPictureBean.getItems();

            int s_index;
            int t_index;
            int c_index;

            // Each item's shape, texture and color must be present in the lists, because indexOf
            // returns -1 otherwise and the store throws ArrayIndexOutOfBoundsException. When two
            // items have the same features, the later one stays in the slot.
            for (ImageItem imageItem : items) {
                s_index = shapes.indexOf(imageItem.getShape());
                t_index = textures.indexOf(imageItem.getTexture());
                c_index = colors.indexOf(imageItem.getColor());
                pictureFeatureArray[s_index][t_index][c_index] = imageItem;
            }

            // 保存
            mPictureBean.setPictureFeatureArray(pictureFeatureArray);
        }




    }

    // 生成图像元素列表
    public List<ImageItem> generateImage() {

        if(pictureFeatureArray == null){
            Log.d(TAG,"pictureFeatureArray 的值为空无法无法生成数据");
            return null;
        }

        // Each axis needs at least one value for the nextInt calls below, and the different-value
        // picks need at least two.
        List<ImageItem> imageItems = new ArrayList<>();
        // 随机生成一种形状、一种纹理、一种颜色=》ABC
        int s_index = ran.nextInt(pictureFeatureArray.length);

        int t_index = ran.nextInt(pictureFeatureArray[s_index].length);
        int c_index = ran.nextInt(pictureFeatureArray[s_index][t_index].length);

        tarImageItem = pictureFeatureArray[s_index][t_index][c_index];
        imageItems.add(tarImageItem);
        Log.d(TAG,"tarImageItem getColor:"+tarImageItem.getShape());
        Log.d(TAG,"tarImageItem getTexture:"+tarImageItem.getTexture());
        Log.d(TAG,"tarImageItem getColor:"+tarImageItem.getColor());


        // Example with three shapes and target shape 1: getDiffShape returns 0 or 2, and the item
        // keeps the target's texture and color.
        int diffShapeIndex = getDiffShape(s_index);
        ImageItem diffShapeItem = pictureFeatureArray[diffShapeIndex][t_index][c_index];

        imageItems.add(diffShapeItem);
        imageItems.add(diffShapeItem);


        int diffTextureIndex = getDiffTexture(t_index);
        ImageItem diffTextureItem = pictureFeatureArray[s_index][diffTextureIndex][c_index];

        imageItems.add(diffTextureItem);
        imageItems.add(diffTextureItem);


        int diffColorIndex = getDiffColor(c_index);
        ImageItem diffColorItem = pictureFeatureArray[s_index][t_index][diffColorIndex];
        imageItems.add(diffColorItem);
        imageItems.add(diffColorItem);

        // After the shuffle, the feature each entry keeps is random, so which one appears 2, 3 or
        // 6 times changes per call. The final list is not shuffled: it holds the target, then the
        // three one-feature changes twice each, then these 11 entries.
        List<ImageItem> tempList = buildTempList(s_index, t_index, c_index);

        imageItems.add(tempList.get(0));
        imageItems.add(tempList.get(0));

        imageItems.add(tempList.get(1));
        imageItems.add(tempList.get(1));
        imageItems.add(tempList.get(1));

        imageItems.add(tempList.get(2));
        imageItems.add(tempList.get(2));
        imageItems.add(tempList.get(2));
        imageItems.add(tempList.get(2));
        imageItems.add(tempList.get(2));
        imageItems.add(tempList.get(2));



        return imageItems;
    }

    /**
     * Target of the latest generateImage call, and null before the first call that gets past the
     * null check.
     */
    public ImageItem getTarImageItem() {
        return tarImageItem;
    }

    public void setTarImageItem(ImageItem tarImageItem) {
        this.tarImageItem = tarImageItem;
    }

    /**
     * 重新获取一个不同的颜色
     * @param curColorIndex  当前的颜色值
     * @return  颜色值
     */
    private int getDiffColor(int curColorIndex) {
        return getRandomDiffValue(curColorIndex,colorLen);
    }

    /**
     * 重新获取一个不同的纹理
     * @param curTextureIndex 当前的纹理值
     * @return  纹理值
     */
    private int getDiffTexture(int curTextureIndex) {
        return getRandomDiffValue(curTextureIndex,textureLen);
    }

    /**
     * 重新获取一个不同的形状
     * @param  curShapeIndex 当前的形状值
     * @return  形状值
     */
    private int getDiffShape(int curShapeIndex) {
        return getRandomDiffValue(curShapeIndex,shapeLen);
    }

    /**
     * Collects every index from 0 to maxVale-1 except current and picks one uniformly; for
     * example, current 1 and maxVale 4 give [0, 2, 3]. current must lie in that range and maxVale
     * must be at least 2, or the array write or nextInt(0) throws.
     */
    private int getRandomDiffValue(int current,int maxVale){
        int[] valueArray = new int[maxVale-1];
        int temp = 0;
        for (int i =0;i < maxVale;i++){
            if(current != i){
                valueArray[temp++] = i;
            }
        }

        int value = valueArray[ran.nextInt(valueArray.length)];
        return value;
    }

    // 新生成三个元素，每个元素只保留目标的一种特征，其余两种随机替换，最后打乱顺序
    private List<ImageItem> buildTempList(int s_index, int t_index, int c_index) {
        List<ImageItem> tempList = new ArrayList<>();
        int texture;
        int shape;
        int color;
        shape = s_index;
        color = getDiffColor(c_index);
        texture = getDiffTexture(t_index);
        tempList.add(pictureFeatureArray[shape][texture][color]);

        shape = getDiffShape(s_index);
        color = getDiffColor(c_index);
        texture = t_index;
        tempList.add(pictureFeatureArray[shape][texture][color]);

        shape = getDiffShape(s_index);
        color = c_index;
        texture = getDiffTexture(t_index);
        tempList.add(pictureFeatureArray[shape][texture][color]);

        Collections.shuffle(tempList);
        return tempList;
    }


}
