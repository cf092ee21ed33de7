// Functions the tag library's markup calls on the tag pages (jsp/tags): GLButtonTag's buttons and
// navigation, GLRecordLock's post-lock event, the popups' rows and the read-only fields.
// The page sets APP (the controller), USE_CASE and PAGE_ID (this page).
function go(useCase, page, url, extra) {
	if (page == 'NAVHOME') return; // FwNavigator's "no such page": a greyed First/Previous/Next/Last
	location.href = APP + '?' + url + '&USE_CASE_ID=' + useCase + '&NAV_PAGE_ID=' + page + (extra || '');
}
function doButtonFirst(useCase, page, url) { go(useCase, page, url); }
function doButtonPrevious(useCase, page, url) { go(useCase, page, url); }
function doButtonNext(useCase, page, url) { go(useCase, page, url); }
function doButtonLast(useCase, page, url) { go(useCase, page, url); }
function doNavigate(useCase, page, url) { go(useCase, page, url); }
// This page again: New and Edit (which locks the record) editable; Apply, Cancel and Delete read-only.
function again(extra) { go(USE_CASE, PAGE_ID, 'PAGE_ID=' + PAGE_ID + '&REQUESTED_ACTION=Show', extra); }
function processActionNew() { again('&readOnly=N'); }
function processActionEdit() { again('&readOnly=N&RL_POST_LOCK_ACTION=Edit'); }
function processActionCancel() { again('&readOnly=Y'); }
function doButtonApply() { again('&readOnly=Y'); }
function doButtonDelete() { again('&readOnly=Y'); }
function processActionClose() { location.href = APP + '?PAGE_ID=HOME'; }
function resetElement(e) { if ('defaultValue' in e) e.value = e.defaultValue; }
function setValues(code, description) { document.form1.picked.value = code + ' - ' + description; }
function lockedForEdit() { document.getElementById('lockState').innerHTML = 'locked for editing'; }
// GLRecordLock attaches its event the old Internet Explorer way
if (!window.attachEvent) window.attachEvent = function (type, f) { window.addEventListener(type.substring(2), f); };
