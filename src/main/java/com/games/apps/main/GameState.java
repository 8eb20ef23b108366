/*
 * Saves and loads game data as a Google Play Games snapshot, chaining Tasks so that no call
 * blocks. Both saveSnapshot and loadFromSnapshot first go through waitForClosedAndOpen, which asks
 * SnapshotCoordinator to wait for any pending operation on the same snapshot name and then opens
 * it, and then hand the open result to processSnapshotOpenResult, which settles conflicts by
 * keeping the newer snapshot. A save then writes the bytes and commits them through writeSnapshot;
 * a load reads the bytes as UTF-8 text, passes them to its listener and discards the snapshot.
 * Each entry point stores its SnapshotsClient in mSnapshotsClient, which the helpers read, so the
 * helpers depend on an entry point having run first. Failures along either chain surface as an
 * alert dialog through handleException.
 */
package com.games.apps.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClientStatusCodes;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GameState {
    /**
     * Log tag used for the Log.i calls; the other messages go through Utility.logEC instead.
     */
    String TAG = "PLAYGAMESTATE";
    /**
     * Shown while a load runs; it is set back to null whenever it is dismissed, so the next load
     * builds a fresh dialog on the context it receives.
     */
    ProgressDialog mLoadingDialog;
    // Request code for saving a snapshot.
    public static int RC_SAVE_SNAPSHOT = 399;
    // Request code for loading a snapshot.
    int RC_LOAD_SNAPSHOT = 8899;
    /**
     * Caps recursive conflict handling: starting at 0, resolved results are re-examined at counts
     * 1, 2 and 3, and a conflict still present at count 3 is resolved once more but the task then
     * fails with "Could not resolve snapshot conflicts".
     */
    private static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;
    private SnapshotsClient mSnapshotsClient =null;
    /**
     * Raw bytes of the most recently loaded snapshot; each load overwrites them.
     */
    private byte[] mSaveGameData;
    /**
     * Called only after the commit task succeeds; a failed save shows an alert instead and never
     * reaches this listener.
     */
    interface GameSavedListener{
        void onGameSavedListener();
    }
    /**
     * Receives the loaded save as UTF-8 text, or the literal text "null" when readFully returned
     * null.
     */
    interface GameLoadListener{
        void onGameLoadListener(String json);
    }
    /**
     * Opens the snapshot by its metadata's unique name when that is present, otherwise by
     * snapshotName, resolves any conflict, writes data and commits. Listeners added without an
     * executor run on the main thread, so both the save listener and the alert raised through
     * saveFailed are invoked there.
     */
    void saveSnapshot(SnapshotsClient snapshotsClient,final SnapshotMetadata mSnapshotMetadata,final Context context,
                             String snapshotName, final byte[] data,
                             Bitmap coverImage, String description,final  GameSavedListener listener) {
        try {
            // Must be set before the chain starts, because writeSnapshot and waitForClosedAndOpen
            // read this field rather than taking a client parameter.
            mSnapshotsClient = snapshotsClient;
            Utility.logEC("Save Snapshot "+snapshotName);
            // Shared by every failure point in the chain below, so any failed step shows the same
            // save-failed alert.
            final OnFailureListener saveFailed = new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    handleException(e, "There was a problem saving the game!", context);
                }
            };
            waitForClosedAndOpen(mSnapshotMetadata,snapshotName,context)
                    .addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                        @Override
                        public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task)  {
                            if(task!=null) {
                                try {
                                    // getResult throws when the open task failed, so an open
                                    // failure reaches saveFailed through the catch below.
                                    SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
                                    if (result != null) {
                                        // if there is a conflict  - then resolve
                                        processSnapshotOpenResult(context, result, 0)
                                                .addOnSuccessListener(new OnSuccessListener<Snapshot>() {
                                                    @Override
                                                    public void onSuccess(Snapshot snapshot) {
                                                        // if there is a snapshot available - write that snapshot
                                                        if (snapshot != null) {
                                                            // Write out the new data (updates last modified, etc.)
                                                            writeSnapshot(snapshot
                                                                    , data)
                                                                    .addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
                                                                        @Override
                                                                        public void onComplete(@NonNull Task<SnapshotMetadata> task) {
                                                                            try {
                                                                                if (task != null) {
                                                                                    // A commit failure passes its exception to
                                                                                    // saveFailed; only a successful commit logs and
                                                                                    // notifies the listener.
                                                                                    if (task.isSuccessful()) {
                                                                                        Utility.logEC("Snapshot saved!");
                                                                                        listener.onGameSavedListener();
                                                                                    } else {
                                                                                        saveFailed.onFailure(task.getException());
                                                                                    }
                                                                                }
                                                                            } catch (Exception e) {
                                                                                // Covers exceptions raised while handling the
                                                                                // result, including any thrown by the listener call;
                                                                                // each leads to the save-failed alert.
                                                                                saveFailed.onFailure(e);
                                                                            }
                                                                        }
                                                                    });
                                                        }
                                                    }
                                                })
                                                .addOnFailureListener(saveFailed);
                                    }
                                } catch (Exception e) {
                                    saveFailed.onFailure(e);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building the chain land here; failures inside the
            // asynchronous chain go through saveFailed instead.
            Utility.logEC("Save Snapshot exception "+e.getLocalizedMessage());
        }
    }
    int retryCount =0;
    /**
     * Turns an open result into a Task holding a usable Snapshot. With no conflict, the data is
     * wrapped in a task that has already completed. With a conflict, the newer of the two
     * snapshots by last-modified time is passed to resolveConflict, and the outcome is fed back
     * into this method with retryCount + 1, since resolving can produce a new conflict.
     */
    Task<Snapshot> processSnapshotOpenResult(final Context context, SnapshotsClient.DataOrConflict<Snapshot> result,
                                             int retryCount) {
        Task<Snapshot> task;
        if (!result.isConflict()) {
            // There was no conflict, so return the result of the source.
            TaskCompletionSource<Snapshot> source = new TaskCompletionSource<>();
            // A task that has already completed lets the no-conflict path return the same Task
            // type as the resolving path, so callers chain on either alike.
            source.setResult(result.getData());
            task = source.getTask();
        } else {
            // There was a conflict.  Try resolving it, pick the most recent data.
            SnapshotsClient.SnapshotConflict conflict = result.getConflict();
            Snapshot snapshot = conflict.getSnapshot();
            Snapshot conflictSnapshot = conflict.getConflictingSnapshot();

            // Resolve between conflicts by selecting the newest of the conflicting snapshots.
            Snapshot resolvedSnapshot = snapshot;

            // Example: timestamps 1000 and 2000 select the conflicting snapshot; 2000 and 2000
            // keep the first one, because the comparison is strict.
            if (snapshot.getMetadata().getLastModifiedTimestamp()
                    < conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
                resolvedSnapshot = conflictSnapshot;
            }
            // Resolution uses a client built from the last signed-in account rather than the
            // stored mSnapshotsClient.
            GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(context);
            SnapshotsClient snapshotClient = Games.getSnapshotsClient(context, signedInAccount);
            task = snapshotClient.resolveConflict(
                    conflict.getConflictId(), resolvedSnapshot)
                    .continueWithTask(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>,
                            Task<Snapshot>>() {
                        @Override
                        public Task<Snapshot> then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task)
                                throws Exception {
                            // Resolving the conflict may cause another conflict,
                            // so recurse and try another resolution.
                            if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) {
                                // getResult throws when resolveConflict failed, which makes the
                                // returned task fail and reach the caller's failure listener.
                                return processSnapshotOpenResult(context, task.getResult(), retryCount + 1);
                            } else {
                                // Reached when a conflict remains at retryCount 3; the returned
                                // task fails with this exception whatever the latest resolution
                                // produced.
                                throw new Exception("Could not resolve snapshot conflicts");
                            }
                        }
                    });
        }
        return task;
    }
    // Writes the snapshot metadata and data to the currently open snapshot.
    private Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot,
                                                 byte[] mSaveGame) {
        // Returns null when snapshot is null; saveSnapshot only calls this with a non-null
        // snapshot.
        Task<SnapshotMetadata> snapshotMetadataTask = null;
        if(snapshot!=null) {
            // Replaces the snapshot's contents in memory with the given bytes; the commit below is
            // what stores them.
            snapshot.getSnapshotContents().writeBytes(mSaveGame);

            // The description records the local save time, so the saved metadata shows when the
            // data last changed.
            SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                    .setDescription("Modified data at: " + getDateTime())
                    .build();


            // The commit goes through SnapshotCoordinator, the same coordinator that
            // waitForClosedAndOpen consults before each open, instead of calling the client
            // directly.
            snapshotMetadataTask = SnapshotCoordinator.getInstance().commitAndClose(mSnapshotsClient, snapshot, metadataChange);
        }
        return snapshotMetadataTask;
    }

    private String getDateTime() {
        // Formats in the device's default locale and time zone, with HH giving a 24-hour clock.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Generates a new task which waits for the snapshot to be closed, then opens the snapshot to
     * ensure the latest state is loaded.
     *
     * @param metadata        The snapshot metadata, if opening using metadata.
     * @param currentSaveName The save name, if opening using snapshot name.
     * @return Task representing the open snapshot operation.
     */
    private Task<SnapshotsClient.DataOrConflict<Snapshot>> waitForClosedAndOpen(final SnapshotMetadata metadata,
                                                                                final String currentSaveName,final Context ctx) {

        // Open may be called using a filename or snapshot metadata.  These are mutually exclusive
        // options.
        final boolean useMetadata = (metadata != null && metadata.getUniqueName() != null);

        if (useMetadata) {
            Log.i(TAG, "Opening snapshot using metadata: " + metadata);
        } else {
            Log.i(TAG, "Opening snapshot using currentSaveName: " + currentSaveName);
        }

        // Wait for any pending write operations on this snapshot to conclude before opening it.
        final String filename = (useMetadata ? metadata.getUniqueName() : currentSaveName);
        // The failure listeners in this chain have empty bodies, so nothing is reported at this
        // level; a failed open task is returned to the caller, whose own failure handling deals
        // with it.
        return SnapshotCoordinator.getInstance().waitForClosed(filename)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                })
                .continueWithTask(new Continuation<Result, Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
                    @Override
                    public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(@NonNull Task<Result> task) throws Exception {
                        // Whether or not there is a failure in the previous task, open the snapshot.
                        Task<SnapshotsClient.DataOrConflict<Snapshot>> openTask = useMetadata ?
                                SnapshotCoordinator.getInstance().open(mSnapshotsClient, metadata) :
                                SnapshotCoordinator.getInstance().open(mSnapshotsClient, filename, true);

                        return openTask.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                            }
                        });
                    }
                });
    }
    /**
     * Shows a progress dialog, opens the snapshot the same way a save does, resolves conflicts,
     * reads the contents and reports them as text to loadListener, then discards the snapshot
     * without committing and dismisses the dialog. ProgressDialog needs a context that can host a
     * window, such as an Activity.
     */
    public void loadFromSnapshot(final Context context,final SnapshotMetadata mSnapshotMetadata, SnapshotsClient snapshotsClient, String mCurrentSaveName,final GameLoadListener loadListener) {
        try {
            Utility.logEC("loadFromSnapshot");
            // Stored before opening because waitForClosedAndOpen and the discard step below read
            // the field.
            mSnapshotsClient = snapshotsClient;
            // Display a progress dialog
            if (mLoadingDialog == null) {
                // Creating the progress dialog
                mLoadingDialog = new ProgressDialog(context);
            }
            // A dialog left over from an earlier load is reused; otherwise a new one is created
            // above on the given context.
            mLoadingDialog.show();
            // Dismisses and clears the dialog before the alert, so a failed open, conflict
            // resolution or read does not leave the progress dialog on screen.
            final OnFailureListener loadFailed = new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                        mLoadingDialog = null;
                    }
                    handleException(e, "There was a problem loading the game!", context);
                }
            };

            // Wait for any pending write operations on this snapshot to conclude before opening it.
            waitForClosedAndOpen(mSnapshotMetadata, mCurrentSaveName,context)
                    .addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                        @Override
                        public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
                            if (result != null) {
                                // if there is a conflict  - then resolve
                                processSnapshotOpenResult(context, result, 0)
                                        .addOnSuccessListener(new OnSuccessListener<Snapshot>() {
                                            @Override
                                            public void onSuccess(Snapshot snapshot) {
                                                // if there is no snapshot available, only log it
                                                if (snapshot == null) {
                                                    Utility.logEC(
                                                            "Conflict was not resolved automatically, waiting for user to resolve.");
                                                } else {
                                                    try {
                                                        SnapshotContents contents = snapshot.getSnapshotContents();
                                                        if (contents != null) {
                                                            // readFully loads the whole contents into memory; an
                                                            // IOException it throws goes to the catch below,
                                                            // which reports through loadFailed.
                                                            mSaveGameData = contents.readFully();
                                                            try {
                                                                if(mSaveGameData!=null) {
                                                                    // The listener receives the text exactly as it was
                                                                    // saved; data saved as the UTF-8 bytes of "{}" reads
                                                                    // back as "{}".
                                                                    String data = new String(mSaveGameData,
                                                                            "UTF-8");
                                                                    loadListener.onGameLoadListener(data);
                                                                }else{
                                                                    Utility.logEC("************************************");
                                                                    // Callers get the literal text "null", not a null
                                                                    // reference, and must compare strings to detect it.
                                                                    String data = "null";
                                                                    loadListener.onGameLoadListener(data);
                                                                }
                                                            } catch (UnsupportedEncodingException e) {
                                                                Utility.logEC("************************************Exception");
                                                                e.printStackTrace();
                                                            }catch (Exception e){
                                                                Utility.logEC("************************************Exception"+e.getLocalizedMessage());
                                                            }
                                                        }
                                                        Utility.logEC("Snapshot loaded.");
                                                    } catch (IOException e) {
                                                        Utility.logEC("Error while reading snapshot contents: " + e.getMessage());
                                                        // After loadFailed runs, execution still continues
                                                        // to the discard below, so the snapshot is closed on
                                                        // this path too.
                                                        loadFailed.onFailure(e);
                                                    }
                                                }
                                                // Dispose of the Snapshot.
                                                SnapshotCoordinator.getInstance().discardAndClose(mSnapshotsClient, snapshot)
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(@NonNull Exception e) {
                                                            }
                                                        });

                                                // A dialog that loadFailed already dismissed is null
                                                // by now, so it is not dismissed a second time.
                                                if (mLoadingDialog != null) {
                                                    if (mLoadingDialog.isShowing()) {
                                                        mLoadingDialog.dismiss();
                                                        mLoadingDialog = null;
                                                    }
                                                }
                                            }
                                        })
                                        .addOnFailureListener(loadFailed);
                            }
                        }
                    })
                    .addOnFailureListener(loadFailed);
        } catch (Exception e) {
            Utility.logEC("Load Snapshot exception "+e.getLocalizedMessage());
        }
    }

    /**
     * Returns the snapshot when the open had no conflict; on a conflict it returns null, and for
     * RC_LOAD_SNAPSHOT it restarts a full load, which does its own conflict resolution, using
     * conflict.getSnapshot()'s metadata when the conflict has an id and the caller's metadata
     * otherwise. For any other request code a conflict just returns null.
     */
    Snapshot processOpenDataOrConflict( int requestCode,
                                              SnapshotsClient.DataOrConflict<Snapshot> result,
                                              int retryCount,final  Context ctx,final SnapshotMetadata mSnapshotMetadata, SnapshotsClient snapshotsClient, String mCurrentSaveName,final GameLoadListener loadListener) {

        retryCount++;

        if (!result.isConflict()) {
            // There was no conflict, return the snapshot.
            return result.getData();
        }

        Log.i(TAG, "Open resulted in a conflict!");

        // There was a conflict.  Get both versions of the snapshot.
        SnapshotsClient.SnapshotConflict conflict = result.getConflict();
        Snapshot snapshot = conflict.getSnapshot();
        Snapshot local = conflict.getConflictingSnapshot();

        // RC_LOAD_SNAPSHOT is an instance field, while RC_SAVE_SNAPSHOT is static; only the load
        // code triggers a reload here.
        if (requestCode == RC_LOAD_SNAPSHOT) {
            if (conflict.getConflictId()==null) {
                loadFromSnapshot(ctx,mSnapshotMetadata,snapshotsClient,mCurrentSaveName,loadListener);
            } else {
                loadFromSnapshot(ctx,conflict.getSnapshot().getMetadata(),snapshotsClient,mCurrentSaveName,loadListener);
            }
        }

        return null;
    }

    /**
     * Shows the given message in an alert on ctx for every error, then writes a specific log line
     * for three snapshot status codes; status stays 0 for exceptions that are not ApiException.
     */
    private void handleException(Exception exception, String details,Context ctx) {
        int status = 0;

        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            status = apiException.getStatusCode();
        }

        // The alert appears before the status is examined, and ctx must be able to show a dialog,
        // such as an Activity.
        new AlertDialog.Builder(ctx)
                .setMessage(details)
                .setNeutralButton(android.R.string.ok, null)
                .show();

        // Logging only: the user sees the same message whatever the status, and other codes
        // produce no log line.
        switch (status) {
            case GamesClientStatusCodes.SNAPSHOT_NOT_FOUND:
                Log.i(TAG, "Error: Snapshot not found");
                break;
            case GamesClientStatusCodes.SNAPSHOT_CONTENTS_UNAVAILABLE:
                Log.i(TAG, "Error: Snapshot contents unavailable");
                break;
            case GamesClientStatusCodes.SNAPSHOT_FOLDER_UNAVAILABLE:
                Log.i(TAG, "Error: Snapshot folder unavailable");
                break;
        }

    }
}
