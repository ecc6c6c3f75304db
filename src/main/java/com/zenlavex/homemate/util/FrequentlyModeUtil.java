/*
 * Looks up the display name of a family's frequently used mode by matching the mode value against
 * each saved mode's value1.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.FrequentlyMode;
import com.zenlavex.homemate.dao.FrequentlyModeDao;

import java.util.List;

public class FrequentlyModeUtil {

    /**
     * 获取常用模式的名称
     */
    public static String getFrequentlyModeString(String uid, String familyId, int mode) {
        FrequentlyModeDao frequentlyModeDao = new FrequentlyModeDao();
        List<FrequentlyMode> frequentlyModes = frequentlyModeDao.getFrequentlyModes(familyId);
        if (frequentlyModes == null || frequentlyModes.size() == 0) {
            return null;
        }
        // The first match in DAO order wins; null comes back when there are no modes or none
        // matches.
        for (FrequentlyMode frequentlyMode : frequentlyModes) {
            int value1 = frequentlyMode.getValue1();
            if (value1 == mode) {
                return frequentlyMode.getName();
            }
        }
        return null;
    }

}
