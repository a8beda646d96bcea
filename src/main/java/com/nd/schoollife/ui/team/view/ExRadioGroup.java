/*
 * Keeps single selection among ExRadioButtons: buttons join through addExRadioButton, and each
 * checked button calls notifyRadioClick, which unchecks the one checked before and records the new
 * one.
 */
package com.nd.schoollife.ui.team.view;

import java.util.Vector;

/**
 * 单选项组控制器
 */
public class ExRadioGroup {
    /**
     * Kept in insertion order; findRadio and getRadioCheck index into it.
     */
    private Vector<ExRadioButton> radios = null;      // 所有的单选按钮
    private ExRadioButton checkRadio = null;          // 当前选中的单选按钮
    
    public ExRadioGroup() {
        init();
    }
    
    public ExRadioButton getCheckButton(){
        return checkRadio;
    }
    
    private void init() {
        radios = new Vector<ExRadioButton>();
        checkRadio = null;
    }
    
    /**
     * 得到大小
     */
    public int size() {
        return radios.size();
    }
     
    /**
     * 查找一个Radio
     * @param radio 单选按钮
     * @return 单选按钮的索引,没有返回-1
     */
    public int findRadio(ExRadioButton radio) {
        if (radio == null) {
            return -1;
        }
        
        int size = radios.size();
        for (int i=0; i<size; i++) {
            if (radios.get(i).equals(radio)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * 往group中添加一Radio
     * @param radio 单选按钮
     */
    public void addExRadioButton(ExRadioButton radio) {
        // A button already in the group is not added twice.
        if (findRadio(radio) >= 0) {
            return;
        }
        
        radios.add(radio);
        radio.setExRadioGroup(this);
    }
     
    /**
     * 删除一个Radio
     * @param radio 单选按钮
     */
    public void removeRadioButton(ExRadioButton radio) {
        int idx = findRadio(radio);
        if (idx < 0) {
            return;
        }
        
        radio.setExRadioGroup(null);
        radios.remove(idx);
    }      
    
    /**
     * 得到单选框个数
     */
    public int radioCount() {
        return radios.size();
    }
    
    /**
     * 得到指定单选框是否选中（index在0到size-1范围）
     * @param index  单选框索引
     */
    public boolean getRadioCheck(int index) {
        // Out-of-range indexes give false rather than throwing.
        if (index < 0 || index >= radios.size() ) {
            return false;
        }
        return radios.get(index).getCheck();
    }
    
    /**
     * 由于点击导致radio选中了,通知选项组选中了该项
     */
    public void notifyRadioClick(ExRadioButton radio) {
        // The first checked button is only recorded; nothing needs unchecking.
        if (checkRadio == null) {
            checkRadio = radio;
            return;
        }
        
        if (checkRadio.equals(radio)) {
            return;
        }
        
        // 取消之前选中的项
        checkRadio.setCheck(false);
        checkRadio = radio;
    }
}
