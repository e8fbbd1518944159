/*
 * Room access to result_table rows, looked up by examId. Inserts skip conflicting rows.
 * getByExamId and isExist read one exam's row. getAllResults returns LiveData that Room re-queries
 * when the table changes.
 */
package com.talralix.codedelaroute.data.model.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talralix.codedelaroute.data.model.local.entity.ResultEntity

@Dao
interface DaoResult {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(result: ResultEntity)

    @Query("SELECT * FROM result_table WHERE examId = :id")
    fun getByExamId(id: Int): ResultEntity

    @Update
    fun update(result: ResultEntity)

    @Delete
    fun delete(result: ResultEntity)

    @Query("SELECT * FROM result_table")
    fun getAllResults(): LiveData<List<ResultEntity>>

    /**
     * Returns a row count, so any value above zero means the exam already has a stored result.
     */
    @Query("SELECT COUNT(id) FROM result_table WHERE examId = :id")
    fun isExist(id: Int): Int

}
