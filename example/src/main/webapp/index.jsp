<% response.sendRedirect(request.getContextPath() + "/app?PAGE_ID=LOGIN"); %>
