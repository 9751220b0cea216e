/*
 * Exposes product operations as request-driven service methods. Each one reads typed attributes
 * from the CoreRequestContext, casts them, and passes them to a product DAO or to
 * UtilRentabilidadeProduto, returning the result unchanged. Each string constant holds exactly the
 * name of its method, so callers can name an operation through the constant.
 */
package selverio.service.impl.produto;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.OpcoesFaturamento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class ServiceProduto extends CoreService{

	public static final String GET_FATOR_CONVERSAO_ITEM = "getFatorConversaoItem";
	public static final String GERAR_COD_AUX_PRODUTO_AUTOMATICO = "gerarCodigoAuxiliarProdutoAutomatico";
	public static final String GERAR_RENTABILIDADE_PRODUTO = "gerarRentabilidadeProduto";
	public static final String GET_PRODUTOS_BY_TEXTO = "getProdutosByTexto";

	/**
	 * Both attributes must be Long or absent. The DAO receives the product id first and the
	 * supplier id second, the reverse of the order they are read.
	 */
	public List getFatorConversaoItem(CoreRequestContext request) {

		Long idFornecedor = (Long) request.getAttribute("idFornecedor");
		Long idProduto = (Long) request.getAttribute("idProduto");
		return CoreDAOFactory.getInstance().getDAOProduto().getFatorConversaoItem(idProduto, idFornecedor);
	}
	
	public String gerarCodigoAuxiliarProdutoAutomatico(CoreRequestContext request){
		
		String prefixo = (String) request.getAttribute("prefixo");
		String sufixo = (String) request.getAttribute("sufixo");
		Integer qtdeNumero = (Integer) request.getAttribute("qtdeNumero");
		
		return CoreDAOFactory.getInstance().getDAOProduto().gerarCodigoAuxiliarAutomatico(prefixo, sufixo, qtdeNumero); 
		
	}
	
	/**
	 * A new UtilRentabilidadeProduto is built on every call, so no report state is kept between
	 * requests.
	 */
	public JasperPrint gerarRentabilidadeProduto(CoreRequestContext r) throws JRException, ExceptionService{
		return new UtilRentabilidadeProduto().gerarRentabilidade(r);
	}

	/**
	 * This method uses getProdutoDAO, while the methods above use getDAOProduto. The text and
	 * billing options are passed on exactly as read.
	 */
	public Object getProdutosByTexto(CoreRequestContext cq) throws ExceptionService {
		String texto = (String) cq.getAttribute("texto");
		OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) cq.getAttribute("opcoesFaturamento");

		return CoreDAOFactory.getInstance().getProdutoDAO().getProdutosByTexto(texto, opcoesFaturamento);
	}

	

}
