/*
 * Holds the codes for one bedroom cleaning product and maps between its timed execution-item codes
 * and their paired dispatch-item codes. getObjectKeyByValue turns a code value back into the name
 * of the field holding it, and getReferenceValue turns such a field name into the value of its
 * paired dispatch field, so the two chain as value, then field name, then dispatch code. contains
 * checks a group of dispatch results against the three dispatch codes. Both lookups read fields by
 * reflection, so they depend on the exact field names below.
 */
package com.zaldevex.cleanhelper.model;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BedRoomCleanModel {

    /**
     * Field names matter beyond the getters: getReferenceValue finds a partner field by replacing
     * "Hour" with "Dispatch" in a name, so renaming an item or dispatch field breaks that pairing.
     */
    private String oneHourItemCode; // 1小时 执行项
    private String oneHalfHourItemCode; // 1.5小时 执行项
    private String twoHourItemCode; // 2小时 执行项
    private String oneDispatchItemCode; // 1小时调度项
    private String oneHalfDispatchItemCode; // 1.5小时调度项
    private String twoDispatchItemCode; // 2小时调度项
    private String bedRoomDispatchGroupCode; // 卧室调度组
    private String bedRoomProductCode; // 卧室产品code

    public String getOneHourItemCode() {
        return oneHourItemCode;
    }

    public void setOneHourItemCode(String oneHourItemCode) {
        this.oneHourItemCode = oneHourItemCode;
    }

    public String getOneHalfHourItemCode() {
        return oneHalfHourItemCode;
    }

    public void setOneHalfHourItemCode(String oneHalfHourItemCode) {
        this.oneHalfHourItemCode = oneHalfHourItemCode;
    }

    public String getTwoHourItemCode() {
        return twoHourItemCode;
    }

    public void setTwoHourItemCode(String twoHourItemCode) {
        this.twoHourItemCode = twoHourItemCode;
    }
    
    

    public String getOneDispatchItemCode() {
        return oneDispatchItemCode;
    }

    public void setOneDispatchItemCode(String oneDispatchItemCode) {
        this.oneDispatchItemCode = oneDispatchItemCode;
    }

    public String getOneHalfDispatchItemCode() {
        return oneHalfDispatchItemCode;
    }

    public void setOneHalfDispatchItemCode(String oneHalfDispatchItemCode) {
        this.oneHalfDispatchItemCode = oneHalfDispatchItemCode;
    }

    public String getTwoDispatchItemCode() {
        return twoDispatchItemCode;
    }

    public void setTwoDispatchItemCode(String twoDispatchItemCode) {
        this.twoDispatchItemCode = twoDispatchItemCode;
    }

    public String getBedRoomDispatchGroupCode() {
        return bedRoomDispatchGroupCode;
    }

    public void setBedRoomDispatchGroupCode(String bedRoomDispatchGroupCode) {
        this.bedRoomDispatchGroupCode = bedRoomDispatchGroupCode;
    }

    public String getBedRoomProductCode() {
        return bedRoomProductCode;
    }

    public void setBedRoomProductCode(String bedRoomProductCode) {
        this.bedRoomProductCode = bedRoomProductCode;
    }

    /**
     *  通过值获取字段名称方法（找到执行项并返回对应字段名称）.
     * 
     * @param   : value 需要找到对应的值
     * @return  : 返回对应的字段名称
     */
    public String getObjectKeyByValue(String value) {
        // getDeclaredFields lists only the runtime class's own fields, in no guaranteed order; if
        // two fields hold the same code, which name comes back depends on that order.
        Class<? extends BedRoomCleanModel> classType = this.getClass();
        Field[] fields = classType.getDeclaredFields();
        for (Field field : fields) {
            try {
                // The fields are private, so without this field.get throws IllegalAccessException;
                // that exception is only printed, so every lookup would end in null.
                field.setAccessible(true);
                // The cast holds because every field declared in this class is a String.
                String key = (String) field.get(this);
                // A null value never matches, so a null argument returns null even when some field
                // is unset.
                if (value != null && value.equals(key)) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     *  通过执行项的key字段获取对应调度项方法.
     * 
     * @param   : 执行项key值
     * @return  :
     */
    public String getReferenceValue(String key) {
        if (key != null) {
            // Example: "oneHalfHourItemCode" becomes "oneHalfDispatchItemCode" and
            // "twoHourItemCode" becomes "twoDispatchItemCode". A name without "Hour", such as
            // "bedRoomProductCode", is looked up unchanged and returns its own value.
            String prefix = key.replace("Hour", "Dispatch");// 将oneHourItemCode转化为oneDispatchItemCode
            Class<? extends BedRoomCleanModel> classType = this.getClass();
            Field field = null;
            try {
                // A name with no matching field throws NoSuchFieldException, which is printed and
                // falls through to the null return.
                field = classType.getDeclaredField(prefix);
                field.setAccessible(true);
                return (String) field.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 校验调度结果是否全部包含
     * @param   : 调度结果的分组
     * @return  :
     */
    public boolean contains(Collection<String> dispatchResultItemCodes) {
        // Null or empty input gives false, so an empty result group never counts as contained.
        if(dispatchResultItemCodes == null || dispatchResultItemCodes.size()==0){
            return false; 
        }
        List<String> bedroomCodes = new ArrayList<String>();
        bedroomCodes.add(this.getOneDispatchItemCode());
        bedroomCodes.add(this.getOneHalfDispatchItemCode());
        bedroomCodes.add(this.getTwoDispatchItemCode());
        // True when each code in the argument equals one of the three dispatch codes; duplicates
        // in the argument are fine, and item, group and product codes play no part. Example: with
        // dispatch codes A, B, C, the group {A, C} gives true and {A, D} gives false.
        return bedroomCodes.containsAll(dispatchResultItemCodes);
    }
}
