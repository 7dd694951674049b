/* 文章详情页脚本：原生端调用下列函数填充页面；页面经 js:// 链接回调原生端 */
function $(id) { return document.getElementById(id); }
function esc(s) { var d = document.createElement('div'); d.textContent = s == null ? '' : String(s); return d.innerHTML; }

/* 标题、时间、来源、阅读数、正文（HTML）、顶部视频占位高度（dp） */
function showArticle(title, time, source, visit, content, videoHeight) {
  $('title').textContent = title;
  $('time').textContent = time;
  $('source').textContent = source;
  $('visitcount').textContent = visit;
  $('content').innerHTML = content;
  $('page').style.paddingTop = (16 + (parseInt(videoHeight, 10) || 0)) + 'px';
  if ($('sourcebox')) { $('sourcebox').style.display = source ? 'block' : 'none'; $('sourcename').textContent = source; }
  var imgs = $('content').getElementsByTagName('img'), urls = [];
  for (var i = 0; i < imgs.length; i++) { urls.push(imgs[i].src); }
  for (var j = 0; j < imgs.length; j++) {
    (function (index) {
      imgs[index].onclick = function () {
        location.href = 'js://images?images=' + encodeURIComponent(urls.join(';')) + '&index=' + index;
      };
    })(j);
  }
}

/* 正文字号、行高，标题字号、行高，时间字号，阅读图标宽高 */
function doZoom(fontSize, lineHeight, titleSize, titleHeight, timeSize, visitWidth, visitHeight) {
  $('content').style.fontSize = fontSize; $('content').style.lineHeight = lineHeight;
  $('title').style.fontSize = titleSize; $('title').style.lineHeight = titleHeight;
  $('meta').style.fontSize = timeSize;
  $('visit').style.width = visitWidth; $('visit').style.height = visitHeight;
}

function doColor(bgColor, textColor) {
  document.body.style.background = bgColor;
  document.body.style.color = textColor;
}

/* 点赞数与是否已赞；数目为 -1 时不显示点赞 */
function showArticleLike(num, liked) {
  var box = $('like'), btn = $('likebtn');
  if (num === '-1') { box.style.display = 'none'; return; }
  box.style.display = 'block';
  btn.textContent = '赞 ' + (num || 0);
  btn.className = liked === 'true' ? 'done' : '';
}

/* 评论列表（JSON 数组）；refresh 为 'true' 时替换，否则追加在后面 */
var lastCommentId = '';
function showCommentList(json, refresh) {
  var list = [];
  try { list = JSON.parse(json) || []; } catch (e) { list = []; }
  var box = $('commentlist');
  if (refresh === 'true') { box.innerHTML = ''; lastCommentId = ''; }
  for (var i = 0; i < list.length; i++) {
    var c = list[i], liked = c.isgood === 'true' || c.isgood === '1';
    var div = document.createElement('div');
    div.className = 'comment';
    div.id = 'comment_' + c.commentid;
    div.innerHTML = '<div class="head"><span>' + esc(c.name || '游客') + ' ' + esc(c.infotime) + '</span>' +
      '<a class="good' + (liked ? ' done' : '') + '" data-good="' + (liked ? 'true' : 'false') + '" href="js://commentLike?commentid=' +
      encodeURIComponent(c.commentid) + '&isgood=' + (liked ? 'true' : 'false') + '">赞 <b>' + esc(c.goodnum || 0) + '</b></a></div>' +
      '<div class="text">' + esc(c.context) + '</div>';
    box.appendChild(div);
    lastCommentId = c.commentid;
  }
  var count = box.getElementsByClassName('comment').length;
  $('empty').style.display = count === 0 ? 'block' : 'none';
  /* 本次没取到评论时说明已无更多 */
  $('more').style.display = list.length > 0 ? 'block' : 'none';
}

function loadMoreComment() {
  location.href = 'js://requestComment?commentid=' + encodeURIComponent(lastCommentId);
}

/* 评论点赞成功：数目加一并标为已赞 */
function showCommentLikeStyle(commentid) {
  var div = $('comment_' + commentid);
  if (!div) { return; }
  var a = div.getElementsByClassName('good')[0], b = a.getElementsByTagName('b')[0];
  b.textContent = (parseInt(b.textContent, 10) || 0) + 1;
  a.className = 'good done';
  a.href = 'js://commentLike?commentid=' + encodeURIComponent(commentid) + '&isgood=true';
}

/* “大家说”观点卡片的底色 */
function changeIdeaColor(color) {
  if ($('ideabox')) { $('ideabox').style.background = color; }
}

function goComment() {
  $('comments').scrollIntoView();
}
