/*
 * A holder that implements many unrelated callback interfaces. kind records which role an instance
 * plays, and value holds the one object that role needs, cast on each call. The constructors fix
 * kind either from an argument or by type: 18 for a copy of controller values, 5 for a
 * CodedOutput, 20 for an InputContentInfo and 7 for a content-info builder. Each method assumes
 * value has the type its role needs, so calling a method meant for another role fails with a
 * ClassCastException. Roles include building content info, creating loaders, writing serialized
 * fields, delivering fragment results, logging profile installation results, handling crashes,
 * closing drawers, forwarding audio errors and indexing schema migrations.
 */
package com.priraren.videoconference;

import kotlin.coroutines.Continuation;

import android.content.ClipData;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputContentInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.TimeoutException;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class TaggedHolder implements ContentInfoBuilder, SourceFactoryProvider, ProfileDiagnosticsCallback, ActivityResultListener, AssetFetcherFactory, SpanBuilder, MenuCallback, ViewCommand, InstanceConstructor, DataFetcher, ValueSupplier, JavaAudioDeviceModule.AudioTrackErrorCallback {
   /**
    * A lazily created kind-0 instance. It is volatile so the double-checked locking in getInstance
    * can read it safely.
    */
   public static volatile TaggedHolder instance;
   public final int kind;
   /**
    * Not final, because setParent and startSpan replace it.
    */
   public Object value;

   public TaggedHolder(Object value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Stores a read-only copy of the controller's values, so later changes to controller.values are
    * not seen here.
    */
   public TaggedHolder(OneToOneCallController controller) {
      this.kind = 18;
      this.value = Collections.unmodifiableMap(new HashMap(controller.values));
   }

   // The kind decides which value this holder starts with.
   public TaggedHolder(int kind) {
      this.kind = kind;
      switch(kind) {
      // Kind 10 starts with a LoaderCache of size 5, which createLoader hands to a CachedLoader.
      case 10:
         this.value = new LoaderCache(5);
         break;
      // Kind 11 leaves value null here.
      case 11:
         break;
      case 12:
         this.value = new ArrayDeque();
         break;
      case 14:
         this.value = new ArrayList();
         break;
      // Kind 19 nests a kind-21 holder, whose value is a BoundedCache(500L). createLoader passes
      // that nested holder to UrlLoader.
      case 19:
         this.value = new TaggedHolder(21);
         break;
      case 21:
         this.value = new BoundedCache(500L);
         break;
      case 29:
         this.value = new LinkedHashMap();
         break;
      // Every other kind, including kind 0 used by getInstance, starts with a new SharedState.
      default:
         this.value = new SharedState();
      }

   }

   /**
    * Links both ways: output.wrapper points back to this holder, and writeGroup relies on that to
    * hand this writer to the schema.
    */
   public TaggedHolder(CodedOutput output) {
      this.kind = 5;
      ProtoPreconditions.checkNotNull(output, "output");
      this.value = output;
      output.wrapper = this;
   }

   public TaggedHolder(Object contentInfo) {
      this.kind = 20;
      this.value = (InputContentInfo)contentInfo;
   }

   public TaggedHolder(ClipData clip, int source) {
      this.kind = 7;
      this.value = ContentInfoApi.newBuilder(clip, source);
   }

   public static TaggedHolder getInstance() {
      // The unlocked check skips locking once the instance exists. The second check inside the
      // lock stops two racing threads from each creating an instance.
      if (instance == null) {
         synchronized(TaggedHolder.class) {
            if (instance == null) {
               instance = new TaggedHolder(0);
            }
         }
      }
      return instance;
   }

   @Override
   public void setFlags(int flags) {
      // Used with the kind-7 constructor, where value is a ContentInfo.Builder.
      ContentInfoApi.setFlags((ContentInfo.Builder)this.value, flags);
   }

   @Override
   public void setLinkUri(Uri uri) {
      ContentInfoApi.setLinkUri((ContentInfo.Builder)this.value, uri);
   }

   @Override
   public SpanBuilder setAttribute(String key, String attributeValue) {
      // Ignores the attribute and returns this holder for chaining.
      return this;
   }

   @Override
   public SpanBuilder setParent(TraceContext context) {
      // Replaces value with a snapshot of the parent context's span, which startSpan then uses
      // instead of looking one up.
      this.value = StateChain.of(context).snapshot();
      return this;
   }

   @Override
   public Object apply() {
      return (AppliedResult)this.value;
   }

   @Override
   public ParsedWrapper build() {
      // Builds the ContentInfo and wraps it in a ParsedValue inside a ParsedWrapper.
      return new ParsedWrapper(new ParsedValue(((ContentInfo.Builder)this.value).build()));
   }

   @Override
   public StateChain startSpan() {
      // With no parent set, the span is looked up in the current context. The result is cached in
      // value, so later calls reuse this first lookup.
      if (this.value == null) {
         TraceContext context = (TraceContext)ContextStorage.current();
         ContextKey key = SpanContextKeys.SPAN;
         int index = 0;
         Object found;
         // Entries alternate between keys and their values.
         while(true) {
            Object[] entries = context.entries;
            if (index >= entries.length) {
               found = null;
               break;
            }
            // Keys are compared by identity. Example: entries [k1, v1, SPAN, s] miss at index 0,
            // match at index 2, and return entries[3], which is s.
            if (entries[index] == key) {
               index++;
               found = entries[index];
               break;
            }
            index += 2;
         }
         StateChain span = (StateChain)found;
         // When no span is stored, the snapshot of PropagatedSpan.INVALID is used.
         this.value = (span == null ? PropagatedSpan.INVALID : span).snapshot();
      }

      SpanContext spanContext = (SpanContext)this.value;
      PropagatedSpan result;
      // A null context is reported and yields the invalid span. A context marked not valid also
      // yields it.
      if (spanContext == null) {
         NullContextReporter.report();
         result = PropagatedSpan.INVALID;
      } else {
         result = !((ImmutableSpanContext)spanContext).valid ? PropagatedSpan.INVALID : new PropagatedSpan(spanContext);
      }

      return result;
   }

   @Override
   public ModelLoader createLoader(MultiLoaderFactory factory) {
      // Kind 3 reads from an AssetManager, kind 10 from its cache and kind 19 from its nested
      // holder. Any other kind treats value as Resources and delegates to the factory's
      // Uri-to-AssetFileDescriptor loader.
      switch(this.kind) {
      case 3:
         AssetManager manager = (AssetManager)this.value;
         return new UriResourceLoader(0, manager, this);
      case 10:
         return new CachedLoader((LoaderCache)this.value, 1);
      case 19:
         return new UrlLoader((TaggedHolder)this.value);
      default:
         ModelLoader delegate = factory.build(Uri.class, AssetFileDescriptor.class);
         Resources resources = (Resources)this.value;
         return new UriResourceLoader(resources, delegate);
      }
   }

   @Override
   public ResourceFetcher createAssetLoader(AssetManager manager, String path) {
      // Ignores this holder's value and opens the given path in mode 0.
      AssetFetcher fetcher = new AssetFetcher(manager, path, 0);
      return fetcher;
   }

   @Override
   public Object construct() {
      // value must be the Class to create. Any failure is rethrown with a message that names the
      // type and keeps the cause.
      Class type = (Class)this.value;

      try {
         return UnsafeInstantiator.INSTANCE.newInstance(type);
      } catch (Exception e) {
         StringBuilder message = new StringBuilder("Unable to create instance of ");
         message.append(type);
         message.append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
         throw new RuntimeException(message.toString(), e);
      }
   }

   @Override
   public void onDiagnosticReceived() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void onActivityResult(Object result) {
      ActivityResultRecord activityResult = (ActivityResultRecord)result;
      androidx.fragment.app.FragmentManager manager = (androidx.fragment.app.FragmentManager)this.value;
      // Results are paired with launches oldest first, by taking the head of the shared launched
      // deque.
      LaunchedFragmentRecord launched = LaunchedFragmentRecord.launched.pollFirst();
      if (launched == null) {
         Log.w("FragmentManager", "No IntentSenders were started for " + this);
      } else {
         String who = launched.who;
         // The fragment is found by its stored who tag, and the original request code is passed
         // along with the result code and data.
         Fragment fragment = manager.findFragmentByTag(who);
         if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
         } else {
            int resultCode = activityResult.resultCode;
            fragment.onActivityResult(launched.requestCode, resultCode, activityResult.data);
         }
      }
   }

   @Override
   public Object execute(SuspendFunction transform, Continuation continuation) {
      // Wraps the transform in a FlagSettingCoroutine before delegating to the DataFetcher held in
      // value.
      FlagSettingCoroutine wrapped = new FlagSettingCoroutine(transform, null);
      return ((DataFetcher)this.value).execute(wrapped, continuation);
   }

   public void writeBool(int fieldNumber, boolean flag) throws IOException {
      ((CodedOutput)this.value).writeBool(fieldNumber, flag);
   }

   public void writeInt64(int fieldNumber, long number) throws IOException {
      ((CodedOutput)this.value).writeFixed64(fieldNumber, number);
   }

   public void writeDouble(int fieldNumber, double number) throws IOException {
      CodedOutput output = (CodedOutput)this.value;
      // The double's raw bit pattern is written as a fixed 64-bit value, so NaN payloads are kept.
      output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(number));
   }

   public void writeBytes(int fieldNumber, ByteSequence bytes) throws IOException {
      ((CodedOutput)this.value).writeBytes(fieldNumber, bytes);
   }

   public void writeInt32(int fieldNumber, int number) throws IOException {
      ((CodedOutput)this.value).writeInt32(fieldNumber, number);
   }

   public void writeFixed32(int fieldNumber, int number) throws IOException {
      ((CodedOutput)this.value).writeFixed32(fieldNumber, number);
   }

   // Groups are framed by a start-group tag (3) and an end-group tag (4).
   public void writeGroup(int fieldNumber, Object message, MessageSchema schema) throws IOException {
      ProtoMessage protoMessage = (ProtoMessage)message;
      CodedOutput output = (CodedOutput)this.value;
      output.writeTag(fieldNumber, 3);
      // Fields between the two tags are written through output.wrapper, which the CodedOutput
      // constructor set to this holder.
      schema.writeTo(protoMessage, output.wrapper);
      output.writeTag(fieldNumber, 4);
   }

   public void writeFloat(int fieldNumber, float number) throws IOException {
      CodedOutput output = (CodedOutput)this.value;
      // The float's raw bit pattern is written as a fixed 32-bit value.
      output.writeFixed32(fieldNumber, Float.floatToRawIntBits(number));
   }

   public void writeUInt32(int fieldNumber, int number) throws IOException {
      ((CodedOutput)this.value).writeInt32(fieldNumber, number);
   }

   public void writeFixed64(int fieldNumber, long number) throws IOException {
      ((CodedOutput)this.value).writeUInt64(fieldNumber, number);
   }

   public void writeMessage(int fieldNumber, Object message, MessageSchema schema) throws IOException {
      ((CodedOutput)this.value).writeMessage(fieldNumber, (ProtoMessage)message, schema);
   }

   public void writeFixed32Raw(int fieldNumber, int number) throws IOException {
      ((CodedOutput)this.value).writeFixed32(fieldNumber, number);
   }

   public void writeSInt32Raw(int fieldNumber, int number) throws IOException {
      ((CodedOutput)this.value).writeUInt32(fieldNumber, number);
   }

   public void writeUInt64(int fieldNumber, long number) throws IOException {
      ((CodedOutput)this.value).writeFixed64(fieldNumber, number);
   }

   // ZigZag encoding for signed values.
   public void writeSInt32(int fieldNumber, int number) throws IOException {
      ((CodedOutput)this.value).writeUInt32(fieldNumber, number << 1 ^ number >> 31);
   }

   /**
    * Example: -2 shifted left is -4, and -2 >> 63 is -1, so -4 ^ -1 = 3. Likewise, for
    * writeSInt32, -1 becomes 1 and 1 becomes 2.
    */
   public void writeSInt64(int fieldNumber, long number) throws IOException {
      ((CodedOutput)this.value).writeUInt64(fieldNumber, number << 1 ^ number >> 63);
   }

   public void writeInt64Raw(int fieldNumber, long number) throws IOException {
      ((CodedOutput)this.value).writeUInt64(fieldNumber, number);
   }

   @Override
   public ResponseData getData() {
      return ((DataFetcher)this.value).getData();
   }

   @Override
   public boolean onOpenSubMenu(MenuModel menu) {
      Window.Callback callback = ((ServiceHost)this.value).window.getCallback();
      // A window without a callback is skipped, and the method still returns true.
      if (callback != null) {
         callback.onMenuOpened(108, menu);
      }

      return true;
   }

   @Override
   public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
      ((ServiceHost)this.value).closeActionMenu(menu);
   }

   public void requestPermission() {
      ((InputContentInfo)this.value).requestPermission();
   }

   @Override
   public void onResultCode(int code, Object data) {
      String name;
      // Codes 9 and any unknown code map to an empty name.
      switch(code) {
      case 1:
         name = "RESULT_INSTALL_SUCCESS";
         break;
      case 2:
         name = "RESULT_ALREADY_INSTALLED";
         break;
      case 3:
         name = "RESULT_UNSUPPORTED_ART_VERSION";
         break;
      case 4:
         name = "RESULT_NOT_WRITABLE";
         break;
      case 5:
         name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
         break;
      case 6:
         name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
         break;
      case 7:
         name = "RESULT_IO_EXCEPTION";
         break;
      case 8:
         name = "RESULT_PARSE_EXCEPTION";
         break;
      case 9:
      default:
         name = "";
         break;
      case 10:
         name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
         break;
      case 11:
         name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6, 7 and 8 are errors, logged with data cast to a Throwable. Every other code is
      // logged at debug level. The code is then stored on the receiver.
      if (code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", name);
      } else {
         Log.e("ProfileInstaller", name, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.value).setResultCode(code);
   }

   public void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable ex) {
      CrashHandlerController controller = (CrashHandlerController)this.value;
      // Holding the controller's lock keeps two crashing threads from queuing their jobs at the
      // same time.
      synchronized(controller) {
         String message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
         if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
         }

         long timestamp = System.currentTimeMillis();
         SerialTaskQueue queue = controller.backgroundWorker.taskQueue;
         UncaughtExceptionJob job = new UncaughtExceptionJob(controller, timestamp, ex, thread, settingsProvider);
         Task task;
         synchronized(queue.tailLock) {
            // Chaining onto the queue's tail under tailLock makes jobs run one after another in
            // submission order.
            task = queue.tail = queue.tail.continueWithTask(queue.executor, new TaskContinuationAdapter(job, 6));
         }

         try {
            // Blocks until the job finishes. Timeouts and other failures are logged, not rethrown.
            TaskUtils.awaitResult(task);
         } catch (TimeoutException e) {
            Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
         } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
         }
      }
   }

   @Override
   public boolean perform(View view, ViewCommandArgs arguments) {
      DrawerLayout layout = (DrawerLayout)this.value;
      // The view is closed only when it is an open drawer and its lock mode is not 2.
      // The return value says whether it closed.
      if (layout.isDrawerOpen(view) && layout.getDrawerLockMode(view) != 2) {
         layout.closeDrawer(view, true);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void onWebRtcAudioTrackInitError(String errorMessage) {
      // Each audio callback logs the error, then forwards its error kind and message to the
      // function held in value. A start error's code is only logged.
      LogSink.log(AudioLog.SOURCE, "onWebRtcAudioTrackInitError: %s", errorMessage);
      ((SuspendFunction)this.value).invoke(AudioErrorKind.AUDIO_TRACK_INIT_ERROR, errorMessage);
   }

   @Override
   public void onWebRtcAudioTrackError(String errorMessage) {
      LogSink.log(AudioLog.SOURCE, "onWebRtcAudioTrackError: %s", errorMessage);
      ((SuspendFunction)this.value).invoke(AudioErrorKind.AUDIO_TRACK_ERROR, errorMessage);
   }

   @Override
   public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
      LogSink.log(AudioLog.SOURCE, "onWebRtcAudioTrackStartError: %s. %s", errorCode, errorMessage);
      ((SuspendFunction)this.value).invoke(AudioErrorKind.AUDIO_TRACK_START_ERROR, errorMessage);
   }

   public void addMigrations(SchemaMigration... migrations) {
      int count = migrations.length;

      for(int index = 0; index < count; ++index) {
         SchemaMigration migration = migrations[index];
         int version = migration.startVersion;
         // Migrations are indexed by start version, then end version. Example: 1→2 and 1→3 both go
         // under key 1 as {2: m12, 3: m13}, sorted by end version in the TreeMap.
         LinkedHashMap byStart = (LinkedHashMap)this.value;
         Integer startKey = version;
         Object targets = byStart.get(startKey);
         if (targets == null) {
            targets = new TreeMap();
            byStart.put(startKey, targets);
         }

         TreeMap byEnd = (TreeMap)targets;
         version = migration.endVersion;
         // A second migration with the same start and end versions replaces the first, with a
         // warning.
         if (byEnd.containsKey(version)) {
            Log.w("ROOM", "Overriding migration " + byEnd.get(Integer.valueOf(version)) + " with " + migration);
         }

         byEnd.put(version, migration);
      }

   }

   @Override
   public void setExtras(Bundle extras) {
      // Used with the kind-7 constructor, where value is a ContentInfo.Builder.
      ContentInfoApi.setExtras((ContentInfo.Builder)this.value, extras);
   }
}
