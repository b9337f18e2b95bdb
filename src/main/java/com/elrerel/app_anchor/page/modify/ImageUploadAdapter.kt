/*
 * Shows picked images in a list with a trailing empty "add" slot, uploads each newly picked local
 * file to S3 and swaps in its CDN url. Tapping the add slot opens PictureSelector, compresses the
 * picks with Luban, puts them at the front of dataSource, and normalizes the list through
 * getDataSource before resubmitting it. Binding an image item that has a file but no url starts
 * its upload. The uploading set stops a rebind from starting a second upload for the same item. On
 * success the url is stored and uploadSuccess runs; on failure the item is deleted, which restores
 * the add slot.
 */
package com.elrerel.app_anchor.page.modify

import android.content.Context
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
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.databinding.HolderImgAddBinding
import com.elrerel.app_anchor.databinding.HolderImgUploadBinding
import com.elrerel.app_anchor.page.verify.bean.PickImageBean
import com.elrerel.arch.utils.GlideEngine
import com.elrerel.network.NetworkManager
import com.elrerel.utils.tools.ToastTool
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.IdentityHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import me.jessyan.autosize.utils.AutoSizeUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * Adapter that shows picked images, uploads them and offers an "add" slot
 *
 */
class ImageUploadAdapter constructor(
    val mCcontext: Context,
    val dataSource: MutableList<PickImageBean>,
    val max:Int
) : BaseMultiItemAdapter<PickImageBean>(dataSource) {

    /**
     * Runs on the main thread after each successful upload, once data.url has been set.
     */
    private var uploadSuccess:(()->Unit)? = null
    /**
     * Keyed by reference rather than by equals, so each bean is tracked on its own. add() returns
     * false for a bean already present, which blocks duplicate uploads. Entries are removed on the
     * main thread when an upload ends.
     */
    private val uploading = Collections.newSetFromMap(IdentityHashMap<PickImageBean, Boolean>())
    fun setUploadSuccess(listener: () -> Unit) { uploadSuccess = listener }

    companion object{
        // Keeps a trailing empty "add" item while fewer than max images are present
        fun getDataSource(dataSource: MutableList<PickImageBean>, max: Int):MutableList<PickImageBean>{
            // An empty input gets a new list holding only the add slot rather than the passed
            // list, so callers must use the returned value.
            if(dataSource.isEmpty()){
                return mutableListOf(PickImageBean(null,null))
            }
            else{
                // Only filled items count toward max. For example, with max 3, [a,b,c,add] has 3
                // filled, so the trailing slot is dropped; [a,b] has 2, so a slot is appended.
                if(dataSource.filter { it.url!=null || it.mediaFile!=null}.size>= max){
                    if(dataSource.last().url == null && dataSource.last().mediaFile == null){
                        dataSource.removeLast()
                    }
                }
                else {
                    if(dataSource.last().url != null || dataSource.last().mediaFile != null){
                        dataSource.add(PickImageBean(null,null))
                    }
                }
                // The passed list is mutated in place and returned as the same instance.
                return dataSource
            }

        }
    }

    /**
     * Registers type 1 for image items and type 0 for the add slot. onItemViewType below chooses
     * between them by whether the item has a file or a url.
     */
    init {
        addItemType(
            itemViewType = 1,
            listener = object :
                BaseMultiItemAdapter.OnMultiItemAdapterListener<PickImageBean, DataBindingHolder<HolderImgUploadBinding>> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): DataBindingHolder<HolderImgUploadBinding> {
                    val binding =
                        HolderImgUploadBinding.inflate(LayoutInflater.from(context), parent, false)
                    return DataBindingHolder(binding)
                }

                override fun onBind(
                    holder: DataBindingHolder<HolderImgUploadBinding>,
                    position: Int,
                    item: PickImageBean?
                ) {
                    item?.let { data ->
                        val glideTransform =
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(
                                    AutoSizeUtils.dp2px(
                                        holder.binding.root.context,
                                        8f
                                    )
                                )
                            )
                        // The local file is preferred over the url, so a freshly picked image
                        // keeps loading from disk even after its upload finishes.
                        val imageModel: Any? = data.mediaFile?.path ?: data.url
                        // The loading overlay stays up until the upload has stored a url.
                        holder.binding.viewLoading.isVisible = data.url ==null
                        Glide.with(holder.binding.root.context)
                            .load(imageModel)
                            .apply(RequestOptions.bitmapTransform(glideTransform))
                            .into(holder.binding.ivPhoto)

                        // Starts only for a local file with no url that is not already in flight.
                        // The new IO scope is not tied to the view, so the upload continues if the
                        // holder is recycled.
                        if(data.mediaFile!=null && data.url == null && uploading.add(data)){
                            val scope = CoroutineScope(context = Dispatchers.IO)
                            scope.launch {
                                val file:File = File(data.mediaFile!!.path)
                                // Each progress value is posted to the main thread. The text is
                                // written only if this holder still shows this exact item, since a
                                // recycled holder may be bound to another one.
                                val process: (Int) -> Unit = {
                                   MainScope().launch {
                                       if (dataSource.getOrNull(holder.bindingAdapterPosition) === data) {
                                           holder.binding.tvProgress.text = "${it}%"
                                       }
                                   }
                                }
                                // Uploads the file to S3; yields the CDN url, or "" on failure
                                val uploadFileUrl = coroutineScope {
                                    // Turns the listener-based transfer into a suspending String;
                                    // the inner launch runs inside the coroutineScope on IO.
                                    suspendCancellableCoroutine<String> { continuation ->
                                        launch {
                                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                                continuation.resume("")
                                                return@launch
                                            }
                                            // Without a package config the upload resolves to ""
                                            // at once, and the item is later deleted.
                                            val config = NetworkManager.instance.getPackageConfig()
                                            if (config != null) {
                                                val credentials = BasicAWSCredentials(config.awsAccessKey, config.awsSecretKey)
                                                val options = S3ClientOptions.builder().setAccelerateModeEnabled(false).build()
                                                val client = AmazonS3Client(credentials, Region.getRegion(config.awsRegion))
                                                client.setS3ClientOptions(options)
                                                // If the system property "service.api" is set, it
                                                // replaces the client's endpoint.
                                                System.getProperty("service.api")?.let { client.setEndpoint(it) }
                                                val utility = TransferUtility.builder()
                                                    .s3Client(client)
                                                    .context(NetworkManager.instance.context)
                                                    .build()
                                                // The key becomes
                                                // year/month/day/img/<userId>_<millis>.<ext>. For
                                                // example, user 42 uploading photo.jpg gives
                                                // ".../img/42_<millis>.jpg".
                                                val year = TimeUtils.date2String(Date(), "yyyy")
                                                val month = TimeUtils.date2String(Date(), "MM")
                                                val day = TimeUtils.date2String(Date(), "dd")
                                                // Falls back to -1 when no user id has been stored.
                                                val userId = SPUtils.getInstance().getInt("user_identity_id", -1)
                                                val key = "$year/$month/$day/img/${userId}_${System.currentTimeMillis()}." +
                                                        file.path.split(".").last()
                                                utility.upload(config.awsBucket, key, file)
                                                    .setTransferListener(object : TransferListener {
                                                        override fun onStateChanged(id: Int, state: TransferState) {
                                                            when (state) {
                                                                TransferState.COMPLETED -> {
                                                                    // The result is the CDN host, a separator
                                                                    // (File.separator is "/" on Android) and the same
                                                                    // key used for the upload.
                                                                    continuation.resume(config.cdnHostname + File.separator + key)
                                                                }
                                                                TransferState.CANCELED -> {
                                                                    continuation.resume("")
                                                                }
                                                                // A failure resolves to "" and shows a toast on the
                                                                // main thread.
                                                                TransferState.FAILED -> {
                                                                    continuation.resume("")
                                                                    MainScope().launch {
                                                                        ToastTool.showInfo("upload failed , please try again")
                                                                    }
                                                                }
                                                                else -> {}
                                                            }
                                                        }

                                                        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                                                            // The percentage is taken in float then truncated.
                                                            // For example, 512 of 2048 bytes gives 25; 0 of 0
                                                            // gives NaN, which toInt turns into 0.
                                                            process((bytesCurrent * 1.0f / bytesTotal * 100).toInt())
                                                        }

                                                        // Only logs; the continuation is resumed solely from
                                                        // onStateChanged.
                                                        override fun onError(id: Int, ex: Exception?) {
                                                            ex?.printStackTrace()
                                                        }
                                                    })
                                            } else {
                                                continuation.resume("")
                                            }
                                        }
                                    }
                                }
                                // Switches to the main thread before touching the list, the views
                                // or the uploading set.
                                withContext(context = Dispatchers.Main){
                                    uploading.remove(data)
                                    if(uploadFileUrl.isNotEmpty()){
                                        // Once the url is set, later binds no longer pass the
                                        // upload condition, so the file is not sent again.
                                        data.url = uploadFileUrl
                                        if (dataSource.getOrNull(holder.bindingAdapterPosition) === data) {
                                            holder.binding.viewLoading.isVisible=false
                                        }
                                        uploadSuccess?.invoke()
                                    }
                                    else{
                                        // The item is found by reference because its position may
                                        // have shifted while uploading. It is skipped if the user
                                        // already removed it.
                                        val index = dataSource.indexOfFirst { it === data }
                                        if (index >= 0) {
                                            deleteItem(index)
                                        }
                                    }
                                }
                            }
                        }



                    }


                }
            }
        ).addItemType(
            itemViewType = 0,
            listener = object :
                BaseMultiItemAdapter.OnMultiItemAdapterListener<PickImageBean, DataBindingHolder<HolderImgAddBinding>> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): DataBindingHolder<HolderImgAddBinding> {
                    val binding =
                        HolderImgAddBinding.inflate(LayoutInflater.from(context), parent, false)
                    return DataBindingHolder(binding)
                }

                override fun onBind(
                    holder: DataBindingHolder<HolderImgAddBinding>,
                    position: Int,
                    item: PickImageBean?
                ) {

                }
            }
        )
            .onItemViewType { position, list ->
                if (list[position].mediaFile == null && list[position].url == null)
                    // Type 0 is the empty add slot; any item with a file or a url is type 1.
                    0
                else
                    1
            }


        // Removes the tapped item; deleteItem then re-adds the add slot if needed.
        addOnItemChildClickListener(R.id.iv_close) { _, _, position ->
            deleteItem(position)
        }

        // Limits selection to the free slots. For example, max 9 with 3 filled items allows
        // picking 6.
        addOnItemChildClickListener(R.id.btn_add) { _, _, _ ->
            PictureSelector.create(mCcontext)
                .openGallery(SelectMimeType.ofImage())
                .setLanguage(2)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum( max - dataSource.filter {  it.url!=null  || it.mediaFile!=null }.toMutableList().size  )
                .setCompressEngine(CompressFileEngine { context, source, call ->
                    Luban.with(context).load(source)
                        .ignoreBy(100)
                        .setCompressListener(object :OnNewCompressListener{
                            override fun onStart() {

                            }

                            // Hands the compressed file's path back to the selector for this
                            // source.
                            override fun onSuccess(source: String, compressFile: File) {
                                call?.onCallback(source, compressFile.absolutePath)
                            }

                            // Reports a null compressed path for this source.
                            override fun onError(source: String?, e: Throwable?) {
                                call?.onCallback(source, null)
                            }

                        }).launch()

                }).forResult(object :OnResultCallbackListener<LocalMedia>{
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        // A null or empty result changes nothing.
                        if (result.isNullOrEmpty()) return
                        // Uses the compressed path when compression happened, otherwise the real
                        // path. The url is null, so binding will start the upload.
                        val dataList = result.map { PickImageBean(File(if(it.isCompressed) it.compressPath else it.realPath), null) }
                        // Prepended at index 0 so existing items, including the trailing add slot,
                        // keep their order after the new images.
                        dataSource.addAll(0,dataList)
                        submitList(getDataSource(dataSource, max))

                    }
                    override fun onCancel() {

                    }
                })
        }

    }

    fun deleteItem(pos: Int) {
        // Positions past the last index are ignored.
        if(pos<=dataSource.lastIndex){
            dataSource.removeAt(index = pos)
            // Normalizing restores the add slot. For example, with max 3, deleting a from [a,b,c]
            // leaves [b,c], and an add slot is appended.
            submitList(getDataSource(dataSource, max))
        }

    }

}
