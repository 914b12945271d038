/**
 * Category tree as a JSON array of four top-level categories, each with a numeric cid, a name and
 * a data list of sub-groups; each sub-group has its own name and a data list of leaf entries, and
 * each leaf carries a name and an image field.
 */
[
{"cid": 1, "name": "女装", "data": [{"name": "上衣", "data": [{"name": "T恤", "image": ""}, {"name": "衬衫", "image": ""}, {"name": "卫衣", "image": ""}]}, {"name": "裙装", "data": [{"name": "连衣裙", "image": ""}, {"name": "半身裙", "image": ""}]}]},
{"cid": 2, "name": "美食", "data": [{"name": "零食", "data": [{"name": "坚果", "image": ""}, {"name": "饼干", "image": ""}]}, {"name": "饮品", "data": [{"name": "茶叶", "image": ""}, {"name": "咖啡", "image": ""}]}]},
{"cid": 3, "name": "数码", "data": [{"name": "手机配件", "data": [{"name": "充电器", "image": ""}, {"name": "数据线", "image": ""}, {"name": "手机壳", "image": ""}]}, {"name": "电脑配件", "data": [{"name": "键盘", "image": ""}, {"name": "鼠标", "image": ""}]}]},
{"cid": 4, "name": "居家", "data": [{"name": "收纳", "data": [{"name": "收纳盒", "image": ""}, {"name": "衣架", "image": ""}]}, {"name": "厨具", "data": [{"name": "锅具", "image": ""}, {"name": "刀具", "image": ""}]}]}
]
