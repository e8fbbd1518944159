package com.talralix.codedelaroute.data.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "result_table")
data class ResultEntity(
    var examId: Int,
    var lastResult: Int,
    var rateSucceeds: Int
) {
    /**
     * Left at 0, this tells Room to generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
