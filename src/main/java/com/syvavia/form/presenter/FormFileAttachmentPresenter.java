/*
 * Manages the file attachments of one form field: it picks files, checks their size, uploads them
 * with progress updates and turns the finished uploads into a DynamicValueDB for saving.
 * tempFormFileModels holds the models in the order they were added, and formFileModels is a live
 * reversed view of it, so the newest file comes first. Every index the view sends and receives
 * refers to that reversed order. Call init or initWithFileModels first, because picking a file,
 * showing dialogs and caching all read context. Each upload reports back through callbacks that
 * look up the model's current row again before redrawing it.
 */
package com.syvavia.form.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.syvavia.Models.AttachmentDB;
import com.syvavia.Models.DynamicValueDB;
import com.syvavia.Models.FormFieldDB;
import com.syvavia.Models.ObjectId;
import com.syvavia.chatroom.usecase.GetFileIconLegacyUC;
import com.syvavia.common.intent.FileProviderIntent;
import com.syvavia.common.presenter.BasePresenter;
import com.syvavia.eko.R;
import com.syvavia.form.model.FormFileModel;
import com.syvavia.form.view.FormFileAttachmentView;
import com.syvavia.message.UploadPercentSubject;
import com.syvavia.rx.BaseObserver;
import com.syvavia.rxlifecycle.extension.ViewEvent;
import com.syvavia.rxlifecycle.extension.java.ObservableExtension;
import com.syvavia.rxlifecycle.extension.java.SingleExtension;
import com.google.common.collect.Lists;
import com.google.common.io.Files;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.gotev.uploadservice.UploadService;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FormFileAttachmentPresenter extends BasePresenter<FormFileAttachmentView, ViewEvent> {
    Context context;
    List<FormFileModel> formFileModels = new ArrayList<>();
    /**
     * Default cap of 20 files, used until setFieldData finds a numeric max in the field meta.
     */
    private int MAX_FILE = 20;
    private boolean showAllData;
    List<FormFileModel> tempFormFileModels = new ArrayList<>();

    public FormFileAttachmentPresenter(FormFileAttachmentView view, LifecycleProvider<ViewEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
        // Guava's reverse view is live, so changes to tempFormFileModels show up here at once. For
        // example, temp [A, B] reads as [B, A], and removing through this view also removes from
        // temp.
        this.formFileModels = Lists.reverse(this.tempFormFileModels);
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setFieldData(FormFieldDB formFieldDB) {
        // When the meta or its max is absent, the current limit is kept.
        if (!(formFieldDB.getMeta() == null || formFieldDB.getMeta().getMax() == null)) {
            String max = String.valueOf(formFieldDB.getMeta().getMax());
            // The max is turned into text and checked before parsing; a non-numeric value leaves
            // the limit unchanged.
            if (NumberUtils.isNumber(max)) {
                this.MAX_FILE = Integer.parseInt(max);
            }
        }
    }

    public int getMaximumFile() {
        return this.MAX_FILE;
    }

    /**
     * Replaces the attached files with list, shown in its order. formFileModels stays the reversed
     * view of tempFormFileModels, so files added later still appear first.
     */
    public void initWithFileModels(Context context, List<FormFileModel> list) {
        this.tempFormFileModels.clear();
        this.tempFormFileModels.addAll(Lists.reverse(list));
        this.context = context;
    }

    /**
     * The models are appended to temp, so they appear ahead of the existing ones. For example,
     * temp [Y, X] plus [Z] reads as [Z, X, Y].
     */
    public void addFileModels(List<FormFileModel> list) {
        this.tempFormFileModels.addAll(list);
        getView().updateFile(this.formFileModels);
    }

    public void onClickAddFile() {
        // The count includes files that are still uploading or have failed.
        if (this.formFileModels.size() < getMaximumFile()) {
            getView().clickAddFile();
        }
    }

    public void onClickRemoveFile(int index) {
        // The index is a position in the reversed list; the removal reaches tempFormFileModels
        // through the view.
        this.formFileModels.remove(index);
        getView().updateFile(this.formFileModels);
    }

    public void onClickCancelFile(int index) {
        // The upload ID is the ObjectId given to the file when it was picked, so this stops that
        // same background upload.
        UploadService.stopUpload(this.formFileModels.get(index).getUploadId());
        this.formFileModels.remove(index);
        getView().updateFile(this.formFileModels);
    }

    public void onClickRetry(int index) {
        FormFileModel formFileModel = this.formFileModels.get(index);
        formFileModel.setUploadFailed(false);
        // The row is redrawn before the upload restarts so the failed state clears. The upload
        // runs again under the same upload ID.
        getView().updateFilePosition(index);
        uploadFile(formFileModel);
    }

    public void onClickItemFile(int position) {
        FormFileModel formFileModel = this.formFileModels.get(position);
        if (formFileModel.isUploaded()) {
            // A file under 100,000,000 bytes opens straight away. A larger one opens only on Wi-Fi
            // or when it is already downloaded; otherwise the user is asked to confirm. After
            // upload, the size comes from the server.
            if (formFileModel.getFileSize() < 100000000 || getView().isWifiConnected() || getView().isFileDownloaded(formFileModel.getData())) {
                getView().openFile(formFileModel);
                return;
            } else {
                getView().openConfirmationFile(formFileModel);
                return;
            }
        }
        getView().showErrorDialog(this.context.getString(R.string.forms_file_upload_in_progress), this.context.getString(R.string.forms_please_wait_until_file_upload_is_completed));
    }

    public void onClickViewMoreFile() {
        this.showAllData = !this.showAllData;
        getView().showAllData(this.showAllData);
    }

    /**
     * Returns null and shows a dialog when any file has no server key yet and has not failed.
     * Failed files are left out quietly, and the attachments follow the newest-first order. For
     * example, [uploaded A, failed B] gives one attachment, A.
     */
    public DynamicValueDB getFieldData() {
        DynamicValueDB dynamicValueDB = new DynamicValueDB();
        RealmList<AttachmentDB> realmList = new RealmList<>();
        for (FormFileModel formFileModel : this.formFileModels) {
            AttachmentDB attachmentDB = new AttachmentDB();
            attachmentDB.setMimetype(formFileModel.getMimeType());
            attachmentDB.setSize(formFileModel.getFileSize());
            attachmentDB.setFilename(formFileModel.getFileName());
            attachmentDB.setIcon(formFileModel.getIconKey());
            attachmentDB.setRefFormId(formFileModel.getRefFormId());
            String data = formFileModel.getData();
            if (TextUtils.isEmpty(data)) {
                if (!formFileModel.isUploadFailed()) {
                    getView().showErrorDialog(this.context.getString(R.string.forms_file_upload_in_progress), this.context.getString(R.string.forms_please_wait_until_file_upload_is_completed));
                    return null;
                }
            } else {
                attachmentDB.setValue(data);
                realmList.add(attachmentDB);
            }
        }
        dynamicValueDB.setAttachments(realmList);
        dynamicValueDB.setComment(getView().getCommentValue());
        return dynamicValueDB;
    }

    /**
     * The content metadata is read from the picked URI. The model is added to the list before the
     * icon lookup and the upload start, so both callbacks can find its row.
     */
    public void onActivityResultFile(Intent data) {
        Uri uri = FileProviderIntent.getUri(data);
        String mimeType = FileProviderIntent.getMimeType(this.context.getContentResolver(), uri);
        int size = FileProviderIntent.getSize(this.context.getContentResolver(), uri);
        String fileName = FileProviderIntent.getName(this.context.getContentResolver(), uri);
        // A fresh ObjectId serves as the upload ID that links the progress stream to this upload.
        String objectId = ObjectId.get().toString();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // Files over 1,000,000,000 bytes are rejected before any model is created.
        if (size > 1000000000) {
            getView().showErrorDialog(this.context.getString(R.string.file_uploading_limit_exceed_title), this.context.getString(R.string.file_uploading_limit_exceed_text));
            return;
        }
        FormFileModel formFileModel = new FormFileModel();
        formFileModel.setMimeType(mimeType);
        formFileModel.setExtension(extension);
        formFileModel.setFileName(fileName);
        formFileModel.setUploadId(objectId);
        formFileModel.setUri(uri);
        formFileModel.setFileSize(size);
        this.tempFormFileModels.add(formFileModel);
        getView().updateFile(this.formFileModels);
        loadIcon(formFileModel);
        uploadFile(formFileModel);
    }

    /**
     * Opens two subscriptions, one for progress and one for the result, both ended with the view's
     * lifecycle.
     */
    private void uploadFile(final FormFileModel formFileModel) {
        UploadPercentSubject.asObservable(formFileModel.getUploadId()).compose(ObservableExtension.untilLifecycleEnd(getLifecycleProvider())).subscribe(new BaseObserver<UploadPercentSubject.UploadPercent>() {
            public void onNext(UploadPercentSubject.UploadPercent uploadPercent) {
                // The row is redrawn only when progress has moved more than 20 points past the
                // last stored value. For example, with 0 stored, 15 is ignored and 25 is stored,
                // so the next redraw needs more than 45.
                if (uploadPercent.getPercent() - formFileModel.getPercent() > 20) {
                    formFileModel.setPercent(uploadPercent.getPercent());
                    getView().updateFilePosition(getPositionFromList(formFileModel));
                }
            }
        });
        com.syvavia.common.upload.UploadService.upload(this.context, formFileModel.getUri(), formFileModel.getUploadId()).compose(ObservableExtension.untilLifecycleEnd(getLifecycleProvider())).subscribe(new BaseObserver<com.syvavia.common.upload.UploadService.UploadModel>() {
            public void onNext(com.syvavia.common.upload.UploadService.UploadModel uploadModel) {
                try {
                    // The server body must be JSON with "key" and "size". A missing field raises
                    // JSONException, and the file is then marked failed.
                    JSONObject jsonObject = new JSONObject(uploadModel.getServerResponse().getBodyAsString());
                    String key = jsonObject.getString("key");
                    int size = jsonObject.getInt("size");
                    formFileModel.setUploaded(true);
                    // The key becomes the attachment value that getFieldData saves.
                    formFileModel.setData(key);
                    formFileModel.setFileSize(size);
                    // The local file is copied to cache/key/fileName, and the returned path is not
                    // used here.
                    saveCache(context, uploadModel.getLocalPath(), key, formFileModel.getFileName());
                    deleteCache(formFileModel.getFileName());
                } catch (JSONException e) {
                    UploadService.stopUpload(formFileModel.getUploadId());
                    formFileModel.setUploadFailed(true);
                }
                // The position is looked up again because files may have been added or removed
                // while the upload ran.
                getView().updateFilePosition(getPositionFromList(formFileModel));
            }

            public void onError(Throwable t) {
                UploadService.stopUpload(formFileModel.getUploadId());
                formFileModel.setUploadFailed(true);
                getView().updateFilePosition(getPositionFromList(formFileModel));
            }
        });
    }

    final int getPositionFromList(FormFileModel formFileModel) {
        return this.formFileModels.indexOf(formFileModel);
    }

    private void loadIcon(FormFileModel formFileModel) {
        // The icon is found from the file extension and handled on the main thread before the view
        // is touched; a lookup error is only logged.
        GetFileIconLegacyUC.INSTANCE.execute(formFileModel.getExtension()).toSingle().observeOn(AndroidSchedulers.mainThread()).compose(SingleExtension.untilLifecycleEnd(getLifecycleProvider())).subscribe(s -> {
            formFileModel.setIconKey(s);
            getView().updateFilePosition(getPositionFromList(formFileModel));
        }, e -> Timber.e("onError %s, msg : %s", formFileModel.getExtension(), e));
    }

    /**
     * Returns the copy's path. It returns localPath instead when the key or file name would
     * resolve outside the cache dir, or when the copy throws.
     */
    private String saveCache(Context context, String localPath, String folderName, String fileName) {
        try {
            File source = new File(localPath);
            File cacheDir = context.getCacheDir();
            File outDirFile = new File(cacheDir, folderName);
            File destination = new File(outDirFile, fileName);
            if (!isInside(cacheDir, outDirFile) || !isInside(outDirFile, destination)) {
                return localPath;
            }
            // The result of mkdir is not checked; if the folder is missing, the copy throws and
            // the catch returns localPath.
            outDirFile.mkdir();
            Files.copy(source, destination);
            return destination.getAbsolutePath();
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
            return localPath;
        }
    }

    /**
     * Returns true only when the named entry under the cache dir exists and File.delete removes
     * it. File.delete removes files and empty directories only.
     */
    private boolean deleteCache(String folderName) {
        File cacheDir = this.context.getCacheDir();
        File outDirFile = new File(cacheDir, folderName);
        try {
            if (!isInside(cacheDir, outDirFile)) {
                return false;
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
            return false;
        }
        if (outDirFile.exists() && outDirFile.delete()) {
            return true;
        }
        return false;
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The base gets a
     * trailing separator so that /data/cache does not match /data/cache2/x. A file equal to the
     * base returns false.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Stores the icon key it receives, redraws that file's row and only logs errors.
     */
    private class IconObserver extends BaseObserver<String> {
        final FormFileModel formFileModel;

        IconObserver(FormFileModel formFileModel) {
            this.formFileModel = formFileModel;
        }

        public void onNext(String iconName) {
            this.formFileModel.setIconKey(iconName);
            getView().updateFilePosition(getPositionFromList(this.formFileModel));
        }

        public void onError(Throwable t) {
            Timber.e("onError %s, msg : %s", this.formFileModel.getExtension(), t);
        }
    }
}
