// Stand-in for com.star.lockpattern.util.LockPatternUtil (a local gesture-lock module), which no
// registry serves. A pattern is stored as the SHA-1 of its cell indexes (0-8), one byte each, in
// drawing order.
package com.star.lockpattern.util;

import com.star.lockpattern.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class LockPatternUtil {

    /**
     * The bytes to store for pattern.
     */
    public static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        byte[] indexes = new byte[pattern.size()];
        for (int i = 0; i < pattern.size(); i++) {
            indexes[i] = (byte) pattern.get(i).getIndex();
        }
        try {
            return MessageDigest.getInstance("SHA-1").digest(indexes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * true when pattern is the one stored as stored (from patternToHash); false when stored is null.
     */
    public static boolean checkPattern(List<LockPatternView.Cell> pattern, byte[] stored) {
        return stored != null && Arrays.equals(patternToHash(pattern), stored);
    }
}
