// Stand-in for the MotionToast library (www.sanju.motiontoast, not served by Maven Central): the
// style enum of its newer API.
package www.sanju.motiontoast

enum class MotionToastStyle {
    SUCCESS,
    ERROR,
    WARNING,
    INFO,
    DELETE,
    NO_INTERNET
}
