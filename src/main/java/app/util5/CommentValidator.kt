/*
 * Checks comment text against an ordered chain of rules and separately masks strings for display.
 * isValidComment tests, in order, a blank comment, a lone short or script-less word, a ten-digit
 * run, email or URL keywords, repeated-letter gibberish, and all-punctuation text. At the first
 * failure it shows a toast from a string resource and returns false. maskContent does not depend
 * on the validator and keeps only the ends of a string.
 */
package app.util5

import com.telrenia.android.localnews.R

/**
 * 评论内容校验规则
 */
object CommentValidator {
    /**
     * 校验评论内容是否符合规则
     * @param comment 待校验的评论内容
     * @return 如果评论符合规则返回true，否则返回false并显示相应的错误提示
     */
    @JvmStatic
    fun isValidComment(comment: String): Boolean {
        // 检查评论是否为空
        if (comment.trim().isEmpty()) {
            showToastRes(R.string.App_Comment_empty)
            return false
        }

        // 检查评论是否只有一个词
        val parts = comment.split(" ")
        // Splitting is on single spaces only, so text with tabs or newlines but no space is
        // treated as one word; e.g. "ok" passes the length test but fails the script test.
        if (parts.size == 1) {
            val word = parts[0]
            // 只有一个字符时不通过
            if (word.length <= 1) {
                showToastRes(R.string.App_Notice_Comment1)
                return false
            }
            // 单个词时必须包含中日韩、泰、老挝、缅甸或高棉文字符
            val pattern = Regex("([\\u4e00-\\u9fa5]|[\\u3040-\\u30ff]|[\\uac00-\\ud7af]|[\\u0e00-\\u0e7f]|[\\u0e80-\\u0eff]|[\\u1000-\\u109f]|[\\u1780-\\u17ff])")
            if (!pattern.containsMatchIn(word)) {
                showToastRes(R.string.App_Notice_Comment1)
                return false
            }
        }

        // 电话校验
        val phonePattern = Regex("\\d{10}")
        // Any run of ten consecutive digits anywhere fails, so an eleven-digit number is rejected
        // too.
        if (phonePattern.containsMatchIn(comment)) {
            showToastRes(R.string.App_Notice_Comment2)
            return false
        }

        // 邮箱、网址校验
        val suffixList = listOf(
            ".com", "https", "gmail", "outlook", "email", 
            "mail", "http", ".net", ".cn", ".mil", 
            ".org", ".biz", ".xxx", ".idv", ".coop"
        )
        // Spaces are removed first, so a spaced-out keyword such as "g mail" still matches, and
        // case is ignored.
        val commentWithoutSpaces = comment.replace(" ", "")
        
        for (suffix in suffixList) {
            if (commentWithoutSpaces.contains(suffix, ignoreCase = true)) {
                showToastRes(R.string.App_Notice_Comment2)
                return false
            }
        }

        // 重复字母导致乱码校验
        val wordList = comment.split(" ")
        // The whole word fails when some letter is followed later by two or more back-to-back
        // copies of itself and, after that, some letter occurs twice; e.g. "aaabb" matches.
        val sixLettersPattern = Regex(".*([a-zA-Z]).*\\1{2,}.*([a-zA-Z]).*\\2.*")
        // The whole word must be exactly three copies of a lowercase chunk of two or more letters;
        // e.g. "hahaha" matches, but "hahahaha" does not.
        val repeatPattern = Regex("([a-z]{2,})\\1\\1")
        
        for (word in wordList) {
            if (sixLettersPattern.matches(word) || repeatPattern.matches(word)) {
                showToastRes(R.string.App_Notice_Comment3)
                return false
            }
        }

        // 检查是否全是标点符号
        val punctPattern = Regex("\\p{Punct}+")
        // Java's \p{Punct} covers ASCII punctuation only, and matches() needs the entire comment
        // to consist of it, so "!!! " with a trailing space passes.
        if (punctPattern.matches(comment)) {
            showToastRes(R.string.App_Comment_Correct)
            return false
        }

        return true
    }

    /**
     * 遮蔽文本内容
     * @param text 要处理的文本
     * @return 处理后的文本
     */
    @JvmStatic
    fun maskContent(text: String): String {
        // Strings of length 0–3 come back unchanged. For length 4, atIdx is (4-3)/2 = 0, so "abcd"
        // becomes "***". Longer strings keep two characters at each end, so "abcdef" becomes
        // "ab***ef".
        return try {
            if (text.isNotEmpty() && text.length > 3) {
                val atIdx = if (text.length <= 4) {
                    (text.length - 3) / 2
                } else {
                    2
                }
                val maskedText = text.substring(0, atIdx) + "***" + text.substring(text.length - atIdx)
                maskedText
            } else {
                text
            }
        } catch (e: Throwable) {
            // If anything throws, the unmasked input is returned.
            text
        }
    }
}
