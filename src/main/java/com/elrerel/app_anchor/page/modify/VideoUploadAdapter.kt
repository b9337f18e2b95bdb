/*
 * Shows picked pictures in a grid with an add tile at the end, and uploads each new picture to S3.
 * Tapping the add tile opens PictureSelector, which compresses the picks with Luban. The picks go
 * to the front of dataSource, and getDataSource then decides whether the trailing add tile is
 * kept. Binding a picture that has a file but no url starts one background upload; the identity
 * set `uploading` keeps rebinding from starting a second. A returned CDN url is stored on the item
 * and the success listener runs; an empty result removes the item.
 */
package com.elrerel.app_anchor.page.modify

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.databinding.HolderVideoAddBinding
import com.elrerel.app_anchor.databinding.HolderVideoUploadBinding
import com.elrerel.app_anchor.page.verify.bean.PickImageBean
import com.elrerel.arch.utils.GlideEngine
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.PackageConfig
import com.elrerel.utils.tools.ToastTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import me.jessyan.autosize.utils.AutoSizeUtils
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.IdentityHashMap
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * `max` caps how many real pictures the list may hold; the add tile does not count toward it.
 */
class VideoUploadAdapter constructor(
    val mCcontext: Context, val dataSource: MutableList<PickImageBean>,
    val max: Int
) : BaseMultiItemAdapter<PickImageBean>(dataSource) {

    /**
     * Runs on the main thread after each upload that returns a non-empty url.
     */
    private var uploadSuccess: (() -> Unit)? = null
    /**
     * Membership is by reference, not equals, so two beans with equal fields are tracked apart;
     * `add` returning false is what stops a rebind from uploading the same bean twice.
     */
    private val uploading = Collections.newSetFromMap(IdentityHashMap<PickImageBean, Boolean>())
    fun setUploadSuccess(listener: () -> Unit) { uploadSuccess = listener }

    init {
        // Type 1 shows a picked or uploaded picture, type 0 the add button
        addItemType(1, object :
            OnMultiItemAdapterListener<PickImageBean, DataBindingHolder<HolderVideoUploadBinding>> {
            override fun onBind(
                holder: DataBindingHolder<HolderVideoUploadBinding>,
                position: Int,
                item: PickImageBean?
            ) {
                // A null item binds nothing.
                item?.let {
                    val multiTransformation = MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(AutoSizeUtils.dp2px(holder.binding.root.context, 8f))
                    )
                    // The local file wins over the url when both are set, so after upload the
                    // picture still loads from disk; the url is used only for beans that have no
                    // file.
                    val findBean = if (item.mediaFile == null){
                        item.url
                    }else{
                        item.mediaFile!!.path
                    }
                    // The loading overlay stays shown until the item has a url.
                    holder.binding.viewLoading.isVisible = item.url == null
                    Glide.with(holder.binding.root.context).load(findBean)
                        .apply(RequestOptions.bitmapTransform(multiTransformation))
                        .into(holder.binding.ivPhoto)
                    // The upload starts only for an item with no url that is not already uploading
                    // and that has a file.
                    if (item.url == null && uploading.add(item)) item.mediaFile?.let {
                        // This scope is not tied to the holder or the adapter, so the upload keeps
                        // running if the row scrolls away.
                        CoroutineScope(Dispatchers.IO).launch {
                            val data = uploadFile(File(item.mediaFile!!.path)) {
                                MainScope().launch {
                                    // The holder may have been recycled for another bean, so
                                    // progress is written only if the holder's current position
                                    // still holds this same bean; a position of -1 gives null and
                                    // is skipped.
                                    if (items.getOrNull(holder.bindingAdapterPosition) === item) holder.binding.tvProgress.text = "${it}%"
                                }
                            }
                            // The rest runs on the main thread because it changes the list and the
                            // views.
                            withContext(Dispatchers.Main) {
                                uploading.remove(item)
                                // An empty string is the only failure signal uploadFile gives.
                                if (data.isNotEmpty()){
                                    item.url = data
                                    if (items.getOrNull(holder.bindingAdapterPosition) === item) holder.binding.viewLoading.isVisible = false
                                    uploadSuccess?.invoke()
                                }else{
                                    // A failed picture is removed, which also brings back the add
                                    // tile if the list had been full.
                                    deleteItem(item)
                                }
                            }
                        }
                    }
                }
            }

            // The layout is inflated without attaching; the RecyclerView attaches it.
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): DataBindingHolder<HolderVideoUploadBinding> {
                return DataBindingHolder(
                    HolderVideoUploadBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }
        }).addItemType(0, object :
            OnMultiItemAdapterListener<PickImageBean, DataBindingHolder<HolderVideoAddBinding>> {
            // The add tile needs no data; its tap goes through the child click listener on
            // btn_add.
            override fun onBind(
                holder: DataBindingHolder<HolderVideoAddBinding>,
                position: Int,
                item: PickImageBean?
            ) {
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): DataBindingHolder<HolderVideoAddBinding> {
                return DataBindingHolder(
                    HolderVideoAddBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }
        }).onItemViewType { position, list ->
            if (list[position].url == null && list[position].mediaFile == null){
                // A bean with neither url nor file is the add-tile placeholder and uses type 0;
                // every other bean is a picture.
                0
            }else{
                1
            }
        }

        // The clicked index is read from dataSource, which getDataSource returns as the shown list
        // whenever it is non-empty.
        addOnItemChildClickListener(R.id.iv_close) { baseQuickAdapter, view, i ->
            deleteItem(dataSource[i])
        }

        addOnItemChildClickListener(R.id.btn_add) { baseQuickAdapter, view, i ->
            PictureSelector.create(mCcontext)
                .openGallery(SelectMimeType.ofImage())
                .setLanguage(2)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(max - dataSource.filter {
                    // Only real pictures count, so the picker allows the slots that are left; for
                    // example max 6 with 2 pictures allows 4 more.
                    it.url != null || it.mediaFile != null
                }.size)
                .setCompressEngine(object : CompressFileEngine {
                    // The compressed path, or null, is reported back to the selector for each
                    // source uri.
                    override fun onStartCompress(
                        context: Context,
                        source: ArrayList<Uri>?,
                        call: OnKeyValueResultCallbackListener?
                    ) {
                        // Luban leaves files under 100 KB as they are.
                        Luban.with(context).load(source).ignoreBy(100)
                            .setCompressListener(object : OnNewCompressListener {
                                override fun onStart() {}
                                override fun onSuccess(source: String, compressFile: File) {
                                    call?.onCallback(source, compressFile.absolutePath)
                                }

                                override fun onError(source: String?, e: Throwable?) {
                                    // On error the callback gets null for that source.
                                    call?.onCallback(source, null)
                                }

                            }).launch()
                    }

                })
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (!result.isNullOrEmpty()) {
                            // New picks go to the front, so an existing add tile stays last; the
                            // compressed file is used when the selector marks the media as
                            // compressed.
                            dataSource.addAll(0, result.map {
                                PickImageBean(if (it.isCompressed)
                                    File(it.compressPath)
                                else
                                    File(it.realPath), null)
                            })
                            // This adds or drops the trailing add tile against `max`, and the new
                            // picture rows then start their uploads when bound.
                            submitList(getDataSource(dataSource, max))
                        }
                    }

                    override fun onCancel() {}
                })
        }
    }

    /**
     * Suspends until the transfer ends and returns the CDN url, or "" when the call runs on the
     * main looper, when there is no package config, or when the transfer is canceled or fails.
     */
    private suspend fun uploadFile(file: File,process: (Int) -> Unit) = coroutineScope{
        suspendCancellableCoroutine<String> {
            launch {
                // The inner launch inherits the caller's dispatcher, so an upload started from the
                // main thread gets "" and never reaches the network; the adapter calls this from
                // Dispatchers.IO.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    it.resume("")
                    return@launch
                }
                // A null config resumes with "" through the elvis branch at the end.
                val packageConfig: PackageConfig? =
                    NetworkManager.getInstance().getPackageConfig()
                packageConfig?.let { privatePackageConfig ->
                    val credentials = BasicAWSCredentials(
                        privatePackageConfig.awsAccessKey,
                        privatePackageConfig.awsSecretKey
                    )
                    val client = AmazonS3Client(
                        credentials,
                        Region.getRegion(privatePackageConfig.awsRegion)
                    )
                    // Transfer acceleration is turned off for this client.
                    client.setS3ClientOptions(
                        S3ClientOptions.builder().setAccelerateModeEnabled(
                            false
                        ).build()
                    )
                    // If the "service.api" system property is set, it replaces the region's
                    // endpoint.
                    System.getProperty("service.api")?.let { client.setEndpoint(it) }

                    val transferUtility: TransferUtility =
                        TransferUtility.builder()
                            .s3Client(client)
                            .context(
                                NetworkManager.getInstance().context
                            )
                            .build()
                    // The object key is year/month/day/img/<code>_<millis>.<extension>; for
                    // example code 42 and a.jpg give a key ending in img/42_<millis>.jpg.
                    val year =
                        TimeUtils.date2String(
                            Date(),
                            "yyyy"
                        )
                    val month =
                        TimeUtils.date2String(
                            Date(),
                            "MM"
                        )
                    val day =
                        TimeUtils.date2String(
                            Date(),
                            "dd"
                        )
                    // The code is -1 when no user_identity_id is stored.
                    val code = SPUtils.getInstance()
                        .getInt("user_identity_id", -1)
                    val dataString =
                        year + "/" + month + "/" + day + "/" + "img" + "/" + code + "_" + System.currentTimeMillis() + "." + file.path.split(
                            "."
                        ).last()
                    // The TransferUtility needs a context, which is taken from NetworkManager and
                    // not from the adapter.
                    val uploadObserver = transferUtility.upload(
                        privatePackageConfig.awsBucket,  // The bucket to upload to
                        dataString,  // The key for the uploaded object
                        file
                    )
                    // Only the COMPLETED, CANCELED and FAILED states resume the continuation; all
                    // other states are ignored.
                    uploadObserver.setTransferListener(object : TransferListener {
                        override fun onStateChanged(id: Int, state: TransferState) {
                            when (state) {
                                TransferState.COMPLETED -> {
                                    // The url is the CDN host, then a file separator, then the
                                    // key.
                                    it.resume(
                                        privatePackageConfig.cdnHostname + File.separator + dataString
                                    )
                                }
                                TransferState.CANCELED -> {
                                    it.resume("")
                                }
                                TransferState.FAILED -> {
                                    it.resume("")
                                    // The toast is posted to the main thread because the listener
                                    // may be called from elsewhere.
                                    MainScope().launch {
                                        ToastTool.showInfo("upload failed , please try again")
                                    }
                                }
                                else -> {
                                }
                            }
                        }

                        override fun onProgressChanged(
                            id: Int,
                            bytesCurrent: Long,
                            bytesTotal: Long
                        ) {
                            // For example 512 of 2048 bytes gives 25; a total of 0 gives NaN,
                            // which toInt turns into 0.
                            val percentDone =
                                ((bytesCurrent * 1.0f / bytesTotal) * 100).toInt()
                            process(percentDone)
                        }

                        // Errors are only printed; the caller resumes only when the state later
                        // becomes FAILED or another ending state.
                        override fun onError(id: Int, ex: Exception?) {
                            ex?.printStackTrace()
                        }
                    })
                } ?: it.resume("")
            }
        }
    }

    /**
     * The list is resubmitted only when a bean was actually removed; removal uses equals, not
     * identity.
     */
    private fun deleteItem(item: PickImageBean){
        if (dataSource.remove(item)){
            submitList(getDataSource(dataSource, max))
        }
    }

    companion object{
        /**
         * When the list is non-empty, it is changed in place and the same list is returned. With
         * max 3: [a,b,c,+] drops the +, [a,b] gains a +, and [a,+] stays as it is. An empty input
         * is left untouched, and a new list holding only the add placeholder is returned.
         */
        fun getDataSource(dataSource: MutableList<PickImageBean>, max: Int): List<PickImageBean> {
            return if (dataSource.isNotEmpty()){
                if (dataSource.filter {
                    it.url != null || it.mediaFile != null
                }.size >= max){
                    if (dataSource.last().url == null && dataSource.last().mediaFile == null){
                        // Only a trailing placeholder is removed when the list is full; a
                        // placeholder anywhere else is left in place.
                        dataSource.removeLast()
                    }
                }else{
                    if (dataSource.last().url != null || dataSource.last().mediaFile != null){
                        // A placeholder is appended only when the last entry is a real picture, so
                        // the list never ends in two add tiles.
                        dataSource.add(PickImageBean(null, null))
                    }
                }
                return dataSource
            }else{
                mutableListOf(PickImageBean(null, null))
            }
        }
    }

}
