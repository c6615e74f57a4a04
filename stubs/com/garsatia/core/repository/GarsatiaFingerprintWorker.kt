// Stands in for com.garsatia.core.repository.GarsatiaFingerprintWorker of the Garsatia SDK, which no registry
// serves: the worker util.GarsatiaSendFingerprintTask enqueues, which sends the fingerprint its input carries.
package com.garsatia.core.repository

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import util.GarsatiaSendFingerprintTask

class GarsatiaFingerprintWorker(context: Context, private val params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val task = GarsatiaSendFingerprintTask(applicationContext, inputData.getString("Api"), params)
        return if (task.send()) Result.success() else Result.retry()
    }
}
