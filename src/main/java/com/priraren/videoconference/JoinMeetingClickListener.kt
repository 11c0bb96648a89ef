/*
 * Handles every click on the join-meeting screen, with the mode given at construction choosing the
 * action: 0 leaves the screen, 1 pastes the clipboard into the meeting ID field, 2 and 3 pick a
 * one-to-one or group meeting and restyle the two option tiles, and any other value runs the join
 * flow. The listener keeps no state of its own; it reads and writes fields of the
 * JoinMeetingActivity, notably meetingType and meetingTypePending.
 */
package com.priraren.videoconference

import androidx.core.content.ContextCompat

import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.EditText

import com.priraren.videoconference.AdsClass.Google_inter_ads
import com.priraren.videoconference.AdsClass.MyApplication
import com.priraren.videoconference.Common.Activity.JoinMeetingActivity

class JoinMeetingClickListener(private val activity: JoinMeetingActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The interstitial call is made before the back press is dispatched, and the back
                // press is then logged both to Logcat and as an analytics event.
                Google_inter_ads.googleinter_show(activity, "Inter_ad_act_google")
                activity.onBackPressedDispatcher.onBackPressed()
                Log.e("VideoMeeting--","JoinActivity_onBackpress")
                StringHelpers.logEvent(
                    MyApplication.mFirebaseAnalytics,
                    "JoinActivity_onBackpress"
                )
            }
            1 -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Pastes only when a primary clip exists and its first item has text; otherwise
                // the paste_error toast is shown and the field keeps its text.
                if (clipboard.hasPrimaryClip() && clipboard.primaryClip?.getItemAt(0)?.text != null) {
                    activity.findViewById<EditText>(R.id.etMeetingId).setText(clipboard.primaryClip?.getItemAt(0)?.text)
                } else {
                    ToastUtils.showToast(activity,activity.getString(R.string.paste_error))
                }
            }
            2 -> {
                // Stores the localized one-to-one label and styles the single tile as selected and
                // the group tile as unselected; mode 3 below is the mirror image.
                activity.meetingType = activity.getString(R.string.one_to_one_meeting)
                activity.singleMeetingLayout.setBackgroundResource(R.drawable.item_bg_selected)
                activity.groupMeetingLayout.setBackgroundResource(R.drawable.bg_edittext)
                activity.singleMeetingText.setTextColor(activity.getColor(R.color.black))
                activity.groupMeetingText.setTextColor(activity.getColor(R.color.coloredittexttitel))
                activity.singleMeetingIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black))
                activity.groupMeetingIcon.setColorFilter(ContextCompat.getColor(activity, R.color.coloredittexttitel))
            }
            3 -> {
                activity.meetingType = activity.getString(R.string.group_meeting)
                activity.singleMeetingLayout.setBackgroundResource(R.drawable.bg_edittext)
                activity.groupMeetingLayout.setBackgroundResource(R.drawable.item_bg_selected)
                activity.singleMeetingText.setTextColor(activity.getColor(R.color.coloredittexttitel))
                activity.groupMeetingText.setTextColor(activity.getColor(R.color.black))
                activity.singleMeetingIcon.setColorFilter(ContextCompat.getColor(activity, R.color.coloredittexttitel))
                activity.groupMeetingIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black))
            }
            else -> {
                // Only clicks made while meetingTypePending is false run the join flow. The flag
                // is raised once the checks pass and the meeting is being looked up.
                if (!activity.meetingTypePending) {
                    // Trim white spaces at start and end
                    val input = activity.meetingIdInput.text.toString()
                    // Manual trim: isStart flips at the first character that is not whitespace,
                    // and after that end walks left. Any character with a code up to 0x20 counts
                    // as whitespace. Example: "  abcd-efgh-ijkl " gives start 2 and end 15, so
                    // meetingId is "abcd-efgh-ijkl"; empty or all-blank input leaves start past
                    // end and yields "".
                    var isStart = false
                    var start = 0
                    var end = input.length - 1
                    while (start <= end) {
                        val c = if (!isStart) input[start] else input[end]
                        val isWhiteSpace = c.code <= 0x20
                        if (!isStart) {
                            if (!isWhiteSpace) {
                                isStart = true
                            } else {
                                start++
                            }
                        } else {
                            if (!isWhiteSpace) break
                            end--
                        }
                    }
                    val meetingId = input.subSequence(start, end + 1).toString()

                    // matches needs the whole ID to fit, so it must be exactly three groups of
                    // four word characters (letters, digits or underscore) joined by hyphens, 14
                    // characters in all.
                    val regex = "\\w{4}-\\w{4}-\\w{4}".toRegex()

                    // Checks stop at the first failure, in this order: name, ID present, ID
                    // format, network. The name is not trimmed, so a name made only of spaces
                    // passes.
                    if ("" == activity.nameInput.text.toString()) {
                        ToastUtils.showToast(activity,activity.getString(R.string.enter_name))
                    } else if ("" == meetingId) {
                        ToastUtils.showToast(activity,activity.getString(R.string.enter_meeting_id))
                    } else if (!regex.matches(meetingId)) {
                        ToastUtils.showToast(activity,activity.getString(R.string.invalid_meeting_id))
                    } else {
                        val servicesManager = ImageCompressor(activity)
                        if (servicesManager.isNetworkAvailable()) {
                            activity.meetingTypePending = true
                            servicesManager.fetchAuthToken(ActivitySplashBinding(servicesManager,activity))
                        } else {
                            ToastUtils.showToast(activity,activity.getString(R.string.no_internet_connection))
                        }
                    }
                }
            }
        }
    }
}
