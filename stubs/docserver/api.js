// Stand-in of the document server's editor script (api.js): it is not an editor. It shows what the
// editor would open and, in edit mode, sends the save callback that the document server would send.
var DocsAPI = {
    DocEditor: function (id, config) {
        var doc = config.document, editorConfig = config.editorConfig;
        var el = document.getElementById(id);
        el.innerHTML = '<h3></h3><p></p><a></a><pre></pre>';
        el.querySelector('h3').textContent = doc.title;
        el.querySelector('p').textContent = 'mode: ' + editorConfig.mode;
        el.querySelector('a').href = doc.url;
        el.querySelector('a').textContent = doc.url;
        if (editorConfig.mode !== 'edit') {
            return;
        }
        var save = document.createElement('button');
        save.textContent = 'Save';
        save.onclick = function () {
            fetch(editorConfig.callbackUrl, {
                method: 'POST',
                headers: {'Content-Type': 'application/json'},
                body: JSON.stringify({key: doc.key, status: 2, url: doc.url})
            }).then(function (r) { return r.text(); })
                .then(function (text) { el.querySelector('pre').textContent = text; });
        };
        el.appendChild(save);
    }
};
