/*
 * Input filter that accepts an edit only if the whole resulting text is still a valid points
 * amount.
 */
package lanranor.com.lyclassify.utlis;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 兑换积分输入过滤: 只能是正整数, 不能以0开头(单独一个0除外), 最多9位(不超出int范围)
 */
public class ExchangeInputFilter implements InputFilter {

    /** 最多9位, Integer.valueOf 不会溢出 */
    private static final int MAX_LENGTH = 9;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 改动后的完整文本
        StringBuilder result = new StringBuilder(dest);
        result.replace(dstart, dend, source.subSequence(start, end).toString());
        // Returning null keeps the edit; otherwise the replaced range comes back unchanged. For
        // example, typing 5 after "0" returns "" and inserts nothing, while deleting the 1 from
        // "105" returns "1" and puts it back.
        if (isValid(result)) {
            return null;
        }
        // 拒绝这次改动: 用原来的内容替换原来的内容
        return dest.subSequence(dstart, dend);
    }

    private boolean isValid(CharSequence text) {
        int length = text.length();
        if (length == 0) {
            return true;
        }
        if (length > MAX_LENGTH) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        // A lone 0 passes, but "05" does not.
        return !(length > 1 && text.charAt(0) == '0');
    }
}
