/*
 * Translates string keys into Android drawable resource IDs through a fixed lookup table. The
 * constructor fills a HashMap with every key and its matching R.drawable constant. getDrawableId
 * then reads from that map alone, so the table must be built before any lookup. Most keys are the
 * same as their resource names, but a caller should treat the keys as the contract, since the
 * values are the only part the rest of the app can load.
 */
package landator.com.mibox2.util;

import android.content.Context;

import java.util.HashMap;

import landator.com.mibox2.R;

public class DrawableMapper {

    /**
     * Maps each string key to an R.drawable int ID. It is filled only in the constructor and read
     * only by getDrawableId. Because HashMap keeps one value per key, a repeated put with the same
     * key would replace the earlier ID without any error.
     */
    HashMap<String, Integer> container = new HashMap<>();
    Context context = null;

    /**
     * Builds the whole table on every new instance, so creating many mappers repeats all of this
     * work. The context must not be null, because getResources is called on it before any entry is
     * added, and a null context would throw NullPointerException.
     */
    public DrawableMapper(Context context) {
        this.context = context;
        context.getResources();
        container.put("f1_1_mi_box", R.drawable.f1_1_mi_box);
        container.put("f1_2_mibox_back", R.drawable.f1_2_mibox_back);
        container.put("f1_3_cables", R.drawable.f1_3_cables);
        container.put("f1_4_remote", R.drawable.f1_4_remote);
        container.put("chap2_step1", R.drawable.chap2_step1);
        container.put("chap2_step4", R.drawable.chap2_step4);
        container.put("chap2_step5", R.drawable.chap2_step5);
        container.put("chap2_step6", R.drawable.chap2_step6);
        container.put("chap2_step7", R.drawable.chap2_step7);
        container.put("chap2_step8_1", R.drawable.chap2_step8_1);
        container.put("chap2_step8_2", R.drawable.chap2_step8_2);
        container.put("chap2_step9", R.drawable.chap2_step9);
        container.put("chap2_step10", R.drawable.chap2_step10);
        container.put("chap2_step11", R.drawable.chap2_step11);
        container.put("chap3_step1", R.drawable.chap3_step1);
        container.put("chap3_step2_1", R.drawable.chap3_step2_1);
        container.put("chap3_step2_2", R.drawable.chap3_step2_2);
        container.put("chap3_step3", R.drawable.chap3_step3);
        container.put("chap3_step4", R.drawable.chap3_step4);
        container.put("chap4_step1", R.drawable.chap4_step1);
        container.put("chap4_step2", R.drawable.chap4_step2);
        container.put("chap4_step3", R.drawable.chap4_step3);
        container.put("chap4_step4", R.drawable.chap4_step4);
        container.put("chap4_step5", R.drawable.chap4_step5);
        container.put("chap4_step6", R.drawable.chap4_step6);
        container.put("chap4_step7", R.drawable.chap4_step7);
        container.put("chap4_step8", R.drawable.chap4_step8);
        container.put("chap4_step9", R.drawable.chap4_step9);
        container.put("chap4_step10", R.drawable.chap4_step10);
        container.put("chap4_step11_1", R.drawable.chap4_step11_1);
        container.put("chap4_step11_2", R.drawable.chap4_step11_2);
        container.put("chap4_step12", R.drawable.chap4_step12);
        container.put("chap4_step13", R.drawable.chap4_step13);
        container.put("chap4_step14", R.drawable.chap4_step14);
        container.put("chap4_step15", R.drawable.chap4_step15);
        container.put("chap4_step16", R.drawable.chap4_step16);
        container.put("chap4_step17", R.drawable.chap4_step17);
        container.put("chap4_step18", R.drawable.chap4_step18);
        container.put("chap4_step19", R.drawable.chap4_step19);
        // Here the key and the resource name differ. The key "chap4_step20" yields
        // R.drawable.chapter4_step20_large, so callers must pass the key and not the resource
        // name.
        container.put("chap4_step20", R.drawable.chapter4_step20_large);
        container.put("chap4_step21", R.drawable.chap4_step21);
        container.put("chap4_step22", R.drawable.chap4_step22);
        container.put("chap4_step23", R.drawable.chap4_step23);
        container.put("chap4_step24", R.drawable.chap4_step24);
        container.put("chap5_1_step2", R.drawable.chap5_1_step2);
        container.put("chap5_1_step3", R.drawable.chap5_1_step3);
        container.put("chap5_1_step4", R.drawable.chap5_1_step4);
        container.put("chap5_2_step1", R.drawable.chap5_2_step1);
        container.put("chap5_2_step2", R.drawable.chap5_2_step2);
        container.put("chap5_2_step3", R.drawable.chap5_2_step3);
        container.put("chap5_3_step1", R.drawable.chap5_3_step1);
        container.put("chap5_3_step2", R.drawable.chap5_3_step2);
        container.put("chap5_3_step3", R.drawable.chap5_3_step3);
        container.put("chap5_3_step4", R.drawable.chap5_3_step4);
        container.put("chap5_3_step5", R.drawable.chap5_3_step5);
        container.put("f6_1", R.drawable.f6_1);
        container.put("f6_2_castto", R.drawable.f6_2_castto);
        container.put("f6_3_mibox", R.drawable.f6_3_mibox);
        container.put("f6_4_shakira", R.drawable.f6_4_shakira);
        container.put("f6_5_youtube_cast", R.drawable.f6_5_youtube_cast);
        container.put("f6_6_castmibox", R.drawable.f6_6_castmibox);
    }

    /**
     * Returns the stored ID by auto-unboxing the Integer from the map. For example, "chap3_step1"
     * returns R.drawable.chap3_step1. An unknown key, or a null key, makes get return null, and
     * the unboxing then throws NullPointerException instead of returning a default value.
     */
    public int getDrawableId(String key) {
        return container.get(key);
    }
}
