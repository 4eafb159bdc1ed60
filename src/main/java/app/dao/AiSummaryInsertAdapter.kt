package app.dao

import com.telrenia.android.localnews.model.AiSummaryRecord

public class AiSummaryInsertAdapter : u3.g() {

    public override fun b(): String {
        return "INSERT OR REPLACE INTO `ai_summary_record` (`news_id`) VALUES (?)"
    }

    public override fun a(statement: c4.d_2, value: Any?) {
        val record = value as AiSummaryRecord
        // Binds news_id to the single placeholder.
        statement.c(1, record.getNewsId())
    }
}
