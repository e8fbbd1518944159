/*
 * Keeps one result row per exam: allResults exposes the stored rows as LiveData, and upsertResult
 * writes each new result through DaoResult.
 */
package com.talralix.codedelaroute.data.repository

import androidx.lifecycle.LiveData
import com.talralix.codedelaroute.data.model.local.dao.DaoResult
import com.talralix.codedelaroute.data.model.local.entity.ResultEntity

class ResultRepository(private val daoResult: DaoResult) {

    val allResults: LiveData<List<ResultEntity>> = daoResult.getAllResults()

    fun upsertResult(result: ResultEntity) {
        if (daoResult.isExist(result.examId) > 0) {

            // An existing row keeps its other fields; only lastResult and rateSucceeds are copied
            // from the incoming entity before the update.
            val resultToModify = daoResult.getByExamId(result.examId)
            resultToModify.lastResult = result.lastResult
            resultToModify.rateSucceeds = result.rateSucceeds
            daoResult.update(resultToModify)
        } else {

            daoResult.insert(result)
        }
    }
}
