/*
 * Downloads one URL into a local file with a coroutine and reports progress through nullable
 * callback properties, all of which are invoked on the main dispatcher. start() builds the headers
 * and query, makes the request, checks the response type and size headers, and then hands the body
 * stream to downloadFile, which copies it on the IO dispatcher. When useBreakPoint is set,
 * BreakPointManager supplies the Range header and the resume offset. Cancelling saves the offset
 * so a later start() can resume, while a failure clears it and deletes the file. cancel() stops
 * the loop by cancelling the job that start() created.
 */
package com.example.recordevent.common.download

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.CancellationException
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.ResponseBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description 下载任务
 */
class DownloadTask(
	/**
	 * 下载地址
	 */
	private val url: String,

	/**
	 * 下载后的文件
	 */
	private val downloadToFile: File,

	/**
	 * 是否使用断点续传-不支持断点续传的服务器无法实现断点续传效果
	 */
	private val useBreakPoint: Boolean = false,

	/**
	 * 追加的请求头
	 */
	private val headerMap: Map<String, String>? = null,

	/**
	 * 追加的请求参数
	 */
	private val queryMap: Map<String, String>? = null
)
{
	/**
	 * Negative codes reach onDownloadFailed in place of an HTTP status: -2 when the size resolves
	 * to zero, and -1 for exceptions and an unparsable JSON error body.
	 */
	companion object
	{
		/**
		 * The CUSTOM_CODE_CONTENT_LENGTH_ZERO.
		 */
		private const val CUSTOM_CODE_CONTENT_LENGTH_ZERO = -2

		/**
		 * The BUFFER_SIZE.
		 */
		private const val BUFFER_SIZE = 8192

		/**
		 * The sampling interval for calculating speed in ms.
		 */
		private const val SPEED_SAMPLING_INTERVAL = 1000L

		/**
		 * The HTTP_RESPONSE_HEADER_CONTENT_LENGTH.
		 */
		private const val HTTP_RESPONSE_HEADER_CONTENT_LENGTH = "Content-Length"
		// If this header is present, totalSize becomes -1, even when Content-Length is also sent.
		private const val HTTP_RESPONSE_HEADER_TRANSFER_ENCODING = "Transfer-Encoding"

		private const val HTTP_RESPONSE_HEADER_CONTENT_TYPE = "Content-Type"

		// The Content-Type header must equal this whole string exactly; any other spelling is
		// treated as a file body.
		private const val MIME_TYPE_JSON = "application/json;charset=utf-8"
	}

	/**
	 * The gson.
	 */
	private val gson = Gson()

	/**
	 * The downloading job.
	 */
	private var downloadingJob: Job? = null

	/**
	 * The Download Status.
	 */
	private var downloadStatus = DownloadStatus.INIT

	/**
	 * The totalSize in bytes.
	 */
	private var totalSize = 0L

	/**
	 * The downloadedSize in bytes.
	 */
	private var downloadedSize = 0L

	/**
	 * The downloaded percentage.
	 */
	private var downloadedPercentage = 0.0f

	/**
	 * The downloadedSize that we last notified the caller about.
	 */
	private var downloadedSizeWhenLastNotify = 0L

	/**
	 * When we last sampled time.
	 */
	private var timeMillisForLastSpeedSampling = 0L

	/**
	 * The downloadedSize that we last sampled.
	 */
	private var downloadedSizeWhenLastSpeedSampling = 0L

	/**
	 * The last speed.
	 */
	private var lastSpeed = 0

	/**
	 * Apart from INIT, which only holds before the first callback, each state is set either by
	 * cancel() or by the notify method that matches it.
	 */
	enum class DownloadStatus
	{
		INIT,
		CONNECTING,
		PREPARING,
		DOWNLOADING,
		DOWNLOADED,
		CANCELLED,
		FAILURE
	}

	/**
	 * 开始网络连接, 获取文件总大小
	 */
	fun start() {
		// The block runs on Main, so callbacks fire in order between suspension points. Only
		// downloadFile moves to IO for the blocking file work.
		downloadingJob = CoroutineScope(Dispatchers.Main).launch {
			try {
				// 1 开始建立连接获取 totalSize
				notifyConnecting()

				// 2 检测断点状态及断点
				// Range: bytes={start}-{end}，start>=0，end<=totalSize-1
				val finalHeaderMap = run {
					val map = mutableMapOf<String, String>()
					// Range goes in first, so a "Range" key in the caller's headerMap replaces it.
					if (useBreakPoint) {
						map["Range"] = BreakPointManager.generateRangeRequestHeaderValue(downloadToFile)
					}
					if (headerMap != null) {
						map.putAll(headerMap)
					}
					map
				}

				val finalQueryMap = run {
					val map = mutableMapOf<String, String>()
					if (queryMap != null) {
						map.putAll(queryMap)
					}
					map
				}

				// OkHttp calls connectionAcquired on its own thread. The launch uses the enclosing
				// coroutine's scope, so notifyPreparing runs on Main as a child of downloadingJob
				// and is cancelled along with it.
				val eventLister: EventListener = object : EventListener() {
					override fun connectionAcquired(call: Call, connection: Connection) {
						launch {
							notifyPreparing()
						}
					}
				}
				NetworkClient.prepareApi("http://www.baidu.com", DownloadApi::class.java, eventLister)
				val api = NetworkClient.get(DownloadApi::class.java)
				// The api is bound to this task's event listener, so it must not be reused
				NetworkClient.cachedAPIs.remove(DownloadApi::class.java)
				val response = api.download(url, finalHeaderMap, finalQueryMap)
				if (!response.isSuccessful) {
					notifyDownloadFailed(totalSize, downloadedSizeWhenLastNotify, response.code(), "${response.errorBody()}")
					return@launch
				}

				val header = response
				val contentLengthStr = header.headers().get(HTTP_RESPONSE_HEADER_CONTENT_LENGTH)
				val transferEncoding = header.headers().get(HTTP_RESPONSE_HEADER_TRANSFER_ENCODING)
				// 判断是否是 {code:xxx, msg:xxx} 形式的 错误 返回体
				val contentType = header.headers().get(HTTP_RESPONSE_HEADER_CONTENT_TYPE)
				if (contentType == MIME_TYPE_JSON) {
					// The body is read in a separate coroutine and start() returns at once, so
					// this failure callback arrives later and does not depend on downloadingJob.
					GlobalScope.launch {
						try {
							val str = response.body()?.string()
							val serverModel = gson.fromJson(str, ServerModel::class.java)
							notifyDownloadFailed(totalSize, downloadedSizeWhenLastNotify, serverModel.code, serverModel.msg)
						} catch (e: Exception) {
							// This is reached when the body cannot be read, or when Gson fails on
							// it or returns null, which makes the serverModel.code access throw.
							notifyDownloadFailed(totalSize, downloadedSizeWhenLastNotify, -1, "", e)
						}
					}
					return@launch
				}

				// contentLength 和 transferEncoding 均为空 且不是 错误的返回体
				if (contentLengthStr == null && transferEncoding == null) {
					notifyDownloadFailed(totalSize, downloadedSizeWhenLastNotify, response.code(), "contentLength 和 transferEncoding 均无")
					return@launch
				}
				// Sizes are chosen in this order: chunked gives -1; with resume enabled, a 206
				// takes the size from BreakPointManager's reading of the headers; otherwise
				// Content-Length is parsed. A non-numeric Content-Length throws and reaches the
				// outer catch.
				totalSize = run {
					if (transferEncoding != null) return@run -1L
					if (useBreakPoint && response.code() == 206) return@run BreakPointManager.getTotalSizeFromResponseHeaders(response.headers())
					if (contentLengthStr != null) return@run contentLengthStr.toLong()
					0L
				}
				notifyTotalSizeAcquired(totalSize)

				// 3 开始下载文件
				if (totalSize != 0L) {
					if (useBreakPoint && response.code() != 206) {
						// The server sent the whole body instead of the requested range, so the
						// partial file is discarded and the download starts from zero.
						BreakPointManager.clearBreakPoint(downloadToFile)
						downloadToFile.delete()
					}
					// A null body fails this cast and ends in the outer catch as a failure with
					// code -1.
					val inputStream = (response.body() as ResponseBody).byteStream()
					downloadFile(inputStream)
				} else {
					notifyDownloadFailed(totalSize, downloadedSizeWhenLastNotify, CUSTOM_CODE_CONTENT_LENGTH_ZERO, "文件总大小为0")
				}
			} catch (e: Exception) {
				// 可能的异常
				// isActive 状态下取消下载时 会抛出异常 kotlin.coroutines.cancellation.CancellationException: Job was cancelled
				if (e !is CancellationException) {
					// Cancellation is excluded here because cancelled runs are reported as
					// cancelled, not failed, from inside downloadFile.
					notifyDownloadFailed(totalSize, downloadedSizeWhenLastNotify, -1, "", e)
				}
			}
		}
	}

	/**
	 * 停止下载
	 */
	fun cancel() {
		downloadStatus = DownloadStatus.CANCELLED
		downloadingJob?.cancel()
		downloadingJob = null
	}

	/**
	 * 将远程文件流写入到本地文件
	 *
	 * @param inputStream
	 */
	private suspend fun downloadFile(inputStream: InputStream) {
		// The loop checks isActive and every notify suspends, so cancel() stops the copy after at
		// most one more buffer.
		withContext(Dispatchers.IO) {
			/* Prepare the destination. */
			if (useBreakPoint) {
				// 断点无效则清除断点并刷新断点信息
				// 本地文件不存在或者长度位0 则断点无效
				if (BreakPointManager.getBreakPoint(downloadToFile) == 0L) {
					// A break point of zero means there is nothing to resume, so any stale file is
					// removed before it is opened for appending.
					downloadToFile.delete()
				}
				if (!downloadToFile.exists() || downloadToFile.length() == 0L) {
					BreakPointManager.clearBreakPoint(downloadToFile)
				}
			}
			// 读取最新断点信息
			downloadedSize = if (useBreakPoint) BreakPointManager.getBreakPoint(downloadToFile) else 0L
			// Example: a saved offset of 4,000,000 with totalSize 10,000,000 makes the loop start
			// at 40.0 percent.
			downloadedPercentage = if (useBreakPoint) downloadedSize * 100f / totalSize else 0f

			// 写入
			inputStream.use {
				try {
					downloadToFile.parentFile?.mkdirs()
					// Append mode when resuming, so new bytes follow the saved offset; otherwise
					// the file is truncated.
					val outputStream = FileOutputStream(downloadToFile, useBreakPoint)
					outputStream.use {
						/* Set sample time to now. */
						timeMillisForLastSpeedSampling = System.currentTimeMillis()
						// This baseline is zero even after a resume, so the first speed sample
						// also counts the bytes that were already on disk.
						downloadedSizeWhenLastSpeedSampling = 0
						val buffer = ByteArray(BUFFER_SIZE)
						while (true) {
							val bytesRead = inputStream.read(buffer)
							if (bytesRead != -1) {
								outputStream.write(buffer, 0, bytesRead)
								// Increment this before publishing so the client knows how much has been downloaded.
								downloadedSize += bytesRead
								// Current percentage.
								downloadedPercentage = (downloadedSize * 100f / totalSize)

								/* Sample the download speed at regular interval. */
								val downloadedSizeSinceLastSpeedSampling = downloadedSize - downloadedSizeWhenLastSpeedSampling
								val timeSinceLastSampling = System.currentTimeMillis() - timeMillisForLastSpeedSampling
								// Speed is updated at most about once per second. Between samples,
								// notifications repeat the last value.
								if (timeSinceLastSampling >= SPEED_SAMPLING_INTERVAL)
								{
									timeMillisForLastSpeedSampling = System.currentTimeMillis()
									downloadedSizeWhenLastSpeedSampling = downloadedSize
									// This yields bytes per second. Example: 512,000 bytes over
									// 1,250 ms gives 1000 * 512000 / 1250 = 409,600.
									lastSpeed = (1000 * downloadedSizeSinceLastSpeedSampling / timeSinceLastSampling).toInt()
								}

								// The chunk that brings downloadedSize up to totalSize is not
								// reported as progress, and completion is reported only at end of
								// stream. With totalSize -1 this condition is never true, so no
								// progress is reported at all.
								if ((downloadedSize < totalSize)) {
									// The previous notify point is passed before it is updated, so
									// a listener can compute the bytes received since the last
									// call.
									notifyDownloading(totalSize, downloadedSizeWhenLastNotify, downloadedSize, downloadedPercentage, lastSpeed)
									downloadedSizeWhenLastNotify = downloadedSize
								}
							} else {
								// The EOF has been reached.
								notifyDownloaded(totalSize, downloadedSizeWhenLastNotify)
								break
							}

							/*
								Check whether the job has been cancelled; if so, stop writing.
								通过取消 Job, 退出写入文件的循环
							*/
							if (!isActive)
							{
								// The current offset is saved as the break point, so the next
								// start() with resume enabled continues from it.
								notifyDownloadCancelled(totalSize, downloadedSize, downloadedPercentage)
								inputStream.close()
								outputStream.close()
								break
							}
						}
					}
				} catch (e: Throwable) {
					// Cancelling while a notify call is suspended throws CancellationException
					// into this catch. Checking isActive sends that case to the cancelled path
					// instead of the failure path.
					if (!isActive) {
						notifyDownloadCancelled(totalSize, downloadedSize, downloadedPercentage)
					} else {
						notifyDownloadFailed(totalSize, downloadedSizeWhenLastNotify, -1, "", e)
					}
				}
			}
		}
	}

	/**
	 * All callbacks run on Dispatchers.Main. They must be set before start(), because each one is
	 * read at the moment its event happens.
	 */
	var onConnecting: (() -> Unit)? = null
	var onTotalSizeAcquired: ((totalSize: Long) -> Unit)? = null
	var onPreparing: (() -> Unit)? = null
	/**
	 * The speed argument is the bytes-per-second figure from the sampling step.
	 */
	var onDownloading: ((totalSize: Long, downloadedSizeWhenLastNotify: Long, downloadSize: Long, downloadPercent: Float, downloadSpeedInKbSecond: Int) -> Unit)? = null
	var onDownloaded: ((totalSize: Long, downloadedSizeWhenLastNotify: Long) -> Unit)? = null
	var onDownloadCancelled: ((totalSize: Long, downloadedSize: Long, downloadedPercentage: Float) -> Unit)? = null
	var onDownloadFailed: ((totalSize: Long, downloadedSize: Long, code: Int, msg: String, throwable: Throwable?) -> Unit)? = null

	private suspend fun notifyConnecting() {
		withContext(Dispatchers.Main)
		{
			downloadStatus = DownloadStatus.CONNECTING
			onConnecting?.invoke()
		}
	}

	private suspend fun notifyTotalSizeAcquired(totalSize: Long) {
		withContext(Dispatchers.Main) {
			onTotalSizeAcquired?.invoke(totalSize)
		}
	}

	private suspend fun notifyPreparing() {
		withContext(Dispatchers.Main)
		{
			downloadStatus = DownloadStatus.PREPARING
			onPreparing?.invoke()
		}
	}

	private suspend fun notifyDownloading(totalSize: Long, downloadedSizeWhenLastNotify: Long, downloadSize: Long, downloadPercent: Float, downloadSpeedInKbSecond: Int) {
		withContext(Dispatchers.Main) {
			downloadStatus = DownloadStatus.DOWNLOADING
			onDownloading?.invoke(totalSize, downloadedSizeWhenLastNotify, downloadSize, downloadPercent, downloadSpeedInKbSecond)
		}
	}

	private suspend fun notifyDownloaded(totalSize: Long, downloadedSizeWhenLastNotify: Long) {
		withContext(Dispatchers.Main) {
			downloadStatus = DownloadStatus.DOWNLOADED
			// 清除断点信息
			BreakPointManager.clearBreakPoint(downloadToFile)
			onDownloaded?.invoke(totalSize, downloadedSizeWhenLastNotify)
		}
	}

	private suspend fun notifyDownloadCancelled(totalSize: Long, downloadedSize: Long, downloadedPercentage: Float) {
		// NonCancellable lets this block run even though the job has already been cancelled;
		// without it, withContext would throw before the break point is saved.
		withContext(NonCancellable + Dispatchers.Main) {
			downloadStatus = DownloadStatus.CANCELLED
			// 保存断点信息
			BreakPointManager.saveBreakPoint(downloadToFile, downloadedSize)
			onDownloadCancelled?.invoke(totalSize, downloadedSize, downloadedPercentage)
		}
	}

	/**
	 * Unlike cancellation, a failure discards the partial file and its break point, so the next
	 * attempt starts from zero.
	 */
	private suspend fun notifyDownloadFailed(totalSize: Long, downloadedSizeWhenLastNotify: Long, code: Int, msg: String, throwable: Throwable? = null) {
		withContext(Dispatchers.Main) {
			downloadStatus = DownloadStatus.FAILURE
			// 清除断点信息
			BreakPointManager.clearBreakPoint(downloadToFile)
			// 删除失败文件
			downloadToFile.delete()
			onDownloadFailed?.invoke(totalSize, downloadedSizeWhenLastNotify, code, msg, throwable)
		}
	}
}
